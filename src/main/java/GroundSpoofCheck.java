/**
 * Flags a move in which the server's and the client's ground states disagree. Exempt moves are
 * skipped: stepping while the client is grounded, spoof or move exemptions, and an active block
 * timer. Hits build the isViolating streak, and any exempt or matching move resets it. When
 * TimerCheck.exemptFlag is nonzero, the check returns only readiness, and once flagCount is
 * nonzero it raises that flag.
 */
public class GroundSpoofCheck extends BaseCheck
{
    public GroundSpoofCheck(final SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_GROUND_SPOOF_NAME.asString());
    }
    
    @Override
    public boolean check(final CheckData checkData) {
        final int exemptFlag = TimerCheck.exemptFlag;
        final boolean result;
        if (exemptFlag != 0) {
            result = checkData.isReady();
        }
        else if (!checkData.isReady()
                || checkData.getMoveData().isClientOnGround() && checkData.getMoveData().isStepExempt()
                || checkData.getMoveData().isSpoofExempt()
                || checkData.getTimers().getBlockTimer().isActive()
                || checkData.getMoveData().isMoveExempt()
                // only a mismatch between the two ground states counts as a violation
                || checkData.getMoveData().isServerOnGround() == checkData.getMoveData().isClientOnGround()) {
            result = this.reset(checkData);
        }
        else {
            result = this.isViolating(checkData);
        }
        if (BaseCheck.flagCount != 0) {
            TimerCheck.exemptFlag = exemptFlag + 1;
        }
        return result;
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        checkData.setBack(checkData.getMoveData().getSetbackLocation());
        return false;
    }
}
