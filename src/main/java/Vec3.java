/*
 * Immutable float vector: add and subtract return a new Vec3, e.g. (1,2,3) minus (1,1,1) gives
 * (0,1,2).
 */
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Vec3 {
    private final float x;
    private final float y;
    private final float z;

    public Vec3 add(float x, float y, float z) {
        return new Vec3(this.x + x, this.y + y, this.z + z);
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(this.x - other.x, this.y - other.y, this.z - other.z);
    }
}
