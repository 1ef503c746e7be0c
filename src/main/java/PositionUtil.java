/*
 * Provides angle and position helpers: the offset from the player's eyes to an entity, and yaw
 * folding into the range -180 to 180.
 */
import org.bukkit.entity.Entity;

public class PositionUtil {
    public Vec3 getEyePosition(CheckData data, Entity entity) {
        return eyeOffset(data, new Vec3((float) entity.getLocation().getX(), (float) entity.getLocation().getY(), (float) entity.getLocation().getZ()));
    }

    public Vec3 eyeOffset(CheckData data, Vec3 loc) {
        // Subtracts the player's eye point, which is the location raised by eye height, giving the
        // vector from the eyes to loc.
        return loc.subtract(data.getMoveData().getLocation().add(0.0F, (float) data.getPlayer().getEyeHeight(), 0.0F));
    }

    public float normalizeAngle(float angle) {
        angle = angle % 360.0F;
        // Adding 360 before the second modulo makes negative remainders positive, so -190 becomes
        // 170, and 270 later maps to -90.
        angle = (angle + 360.0F) % 360.0F;
        return (angle > 180.0F) ? (angle - 360.0F) : angle;
    }

    public float angleDifference(float yaw1, float yaw2) {
        // Gives the shortest gap between two yaws: 350 and 10 give 340, which folds to 20.
        float f = Math.abs(yaw2 - yaw1) % 360.0F;
        return (f > 180.0F) ? (360.0F - f) : f;
    }
}
