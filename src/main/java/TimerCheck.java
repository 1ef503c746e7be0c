/**
 * Flags a player whose move count exceeds 23, so 24 flags and 23 does not, while skipping
 * unchecked, unready or teleporting players; reverting sets them back and returns true.
 */
public class TimerCheck extends BaseCheck {

    public TimerCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_TIMER_NAME.asString());
    }
    public static int exemptFlag = 0;
    
    @Override
    public boolean check(CheckData data) {
        if (!data.shouldCheck()
                || !data.isReady()
                || data.getTimers().getTeleportTimer().isActive()) {
            return false;
        }

        final float moveDelta = data.getMoveData().getMoveCount();
        return moveDelta > 23;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return true;
    }
}
