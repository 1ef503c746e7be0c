/**
 * Moving through a cobweb at normal speed: a web slows a walking player to about a quarter.
 */
public class NoWebCheck extends BaseCheck {
    private static final float WEB_SPEED = 0.1f;

    public NoWebCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_NOWEB_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {
        // the move into the web is still at full speed, so both ends of the move must be in it
        if (!data.shouldCheck()
                || !data.isReady()
                || data.getTimers().getMoveTimer().isActive()
                || data.getTimers().getTeleportTimer().isActive()
                || !new BlockMatcher(data.getMoveData().getFeetBlocks()).matchesAny("WEB")
                || !new BlockMatcher(data.getMoveData().getLastFeetBlocks()).matchesAny("WEB")) {
            return false;
        }
        final Vec3 delta = data.getMoveData().getDelta();
        return Math.sqrt(delta.getX() * delta.getX() + delta.getZ() * delta.getZ()) > WEB_SPEED;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}
