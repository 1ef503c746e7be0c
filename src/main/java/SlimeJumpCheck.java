/**
 * Jumping higher than a jump with no slime block below to bounce from.
 */
public class SlimeJumpCheck extends BaseCheck {
    private static final float JUMP_SPEED = 0.42f;

    public SlimeJumpCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_SLIMEJUMP_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {
        final MoveData move = data.getMoveData();
        // a rise that ends on the ground is a step, which StepCheck judges
        if (!data.shouldCheck()
                || !data.isReady()
                || move.isServerOnGround()
                || data.getTimers().getMoveTimer().isActive()
                || data.getTimers().getTeleportTimer().isActive()
                || new BlockMatcher(move.getGroundBlocks()).matchesAny("SLIME")
                || new BlockMatcher(move.getFeetBlocks()).matchesAny("LADDER", "VINE", "WATER", "LAVA")) {
            return false;
        }
        return move.getDelta().getY() > JUMP_SPEED + 0.1f * data.getModifier("JUMP") + 0.01f;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}
