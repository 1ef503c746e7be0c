/*
 * Immutable ray made of an origin and a direction, with helpers for the unit direction, the
 * per-axis reciprocal and points along it.
 */
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * A ray: an origin and a direction.
 */
@Getter
@RequiredArgsConstructor
public class Ray {
    private final float x;
    private final float y;
    private final float z;
    private final float dirX;
    private final float dirY;
    private final float dirZ;

    public Ray normalized() {
        // A zero direction gives a length of 0, so every component becomes NaN.
        float length = (float) Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        return new Ray(x, y, z, dirX / length, dirY / length, dirZ / length);
    }

    public Vec3 getInverseDirection() {
        // A zero component gives positive or negative infinity under float division rather than an
        // exception.
        return new Vec3(1.0f / dirX, 1.0f / dirY, 1.0f / dirZ);
    }

    /**
     * Origin plus t times direction. For example, origin (0,0,0), direction (1,0,0) and t = 2 give
     * (2,0,0).
     */
    public Vec3 getPoint(float t) {
        return new Vec3(x + dirX * t, y + dirY * t, z + dirZ * t);
    }
}
