/**
 * Horizontal speed past the limit, or staying up or rising in the air higher than a jump goes.
 */
public class SpeedFlyCheck extends BaseCheck {
    // a sprint jump, the fastest ordinary move, covers about 0.62 blocks at walk speed 0.2
    private static final float MAX_SPEED = 0.7f;
    private static final float DEFAULT_WALK_SPEED = 0.2f;
    private static final float JUMP_HEIGHT = 1.3f;

    public SpeedFlyCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_SPEED_FLY_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {
        if (!data.shouldCheck()
                || !data.isReady()
                || data.getTimers().getMoveTimer().isActive()
                || data.getTimers().getTeleportTimer().isActive()) {
            return false;
        }
        final MoveData move = data.getMoveData();
        final float speed = (float) Math.sqrt(move.getDelta().getX() * move.getDelta().getX() + move.getDelta().getZ() * move.getDelta().getZ());
        final float maxSpeed = MAX_SPEED * data.getPlayer().getWalkSpeed() / DEFAULT_WALK_SPEED + 0.1f * data.getModifier("SPEED");
        final boolean flying = move.getYDifference() > JUMP_HEIGHT
                && move.getDelta().getY() >= 0f
                && !move.hasStepBypass()
                && !new BlockMatcher(move.getFeetBlocks()).matchesAny("LADDER", "VINE", "WATER", "LAVA", "WEB");
        return speed > maxSpeed || flying;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}
