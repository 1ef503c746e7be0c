/**
 * Climbing a ladder or vine faster than climbing allows.
 */
public class FastLadderCheck extends BaseCheck {
    // a climbing move rises at most this much; a jump from the ground rises at most JUMP_SPEED
    private static final float CLIMB_SPEED = 0.1176f;
    private static final float JUMP_SPEED = 0.42f;
    private static final float JUMP_HEIGHT = 1.25f;

    public FastLadderCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_FASTLADDER_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {
        if (!data.shouldCheck()
                || !data.isReady()
                || !data.getPlayerData().isOnLadder()
                || data.getTimers().getMoveTimer().isActive()
                || data.getTimers().getTeleportTimer().isActive()) {
            return false;
        }
        // within a jump's height of the ground the rise may still come from the jump
        final float limit = data.getMoveData().getYDifference() <= JUMP_HEIGHT ? JUMP_SPEED : CLIMB_SPEED;
        return data.getMoveData().getDelta().getY() > limit + 0.01f;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}
