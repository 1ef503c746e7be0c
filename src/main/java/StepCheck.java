/**
  * Step
  */
public class StepCheck extends BaseCheck {

    public StepCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, CheckType2.CHECK_STEP_NAME.getText());
    }

    @Override
    public boolean check(CheckData data) {
        if (!data.shouldCheck()
                || data.getMovement().isStepExempt()
                || data.getExemptions().getMovementExemption().isActive()
                || !data.getMovement().isReady()
                || data.getExemptions().getGeneralExemption().isActive()
                || data.getMovement().hasStepBypass()) {
            return false;
        }

        final float yDiff = Math.abs(data.getMove().getYDifference());
        final float stepXZLimit = data.getMove().getStepHeight() < 0.8f ? 0.8f : data.getMove().getStepHeight();
        if (yDiff < stepXZLimit) {
            final float stepYLimit = data.getMove().getStepHeight() < 0.8f ? 0.8f : data.getMove().getStepHeight();
            final float deltaY = data.getMove().getDelta().getY();
            return stepYLimit < deltaY;
        }
        return false;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMovement().getSetbackLocation());
        return false;
    }
}
