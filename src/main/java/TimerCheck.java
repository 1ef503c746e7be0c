public class TimerCheck extends BaseCheck {

    public TimerCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, CheckType2.CHECK_TIMER_NAME.getText());
    }
    public static int exemptFlag = 0;
    
    @Override
    public boolean check(CheckData data) {
        if (!data.shouldCheck()
                || !data.getMovement().isReady()
                || data.getExemptions().getGeneralExemption().isActive()) {
            return false;
        }

        final float moveDelta = data.getMove().getMoveCount();
        return moveDelta > 23;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMovement().getSetbackLocation());
        return true;
    }
}
