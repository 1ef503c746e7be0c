/**
  * Step
  */
public class StepCheck extends BaseCheck {

    public StepCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_STEP_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {
        // Exempt or bypassed players, players who are not ready, and players under an active move
        // or teleport timer are never flagged.
        if (!data.shouldCheck()
                || data.getMoveData().isStepExempt()
                || data.getTimers().getMoveTimer().isActive()
                || !data.isReady()
                || data.getTimers().getTeleportTimer().isActive()
                || data.getMoveData().hasStepBypass()) {
            return false;
        }

        final float yDiff = Math.abs(data.getMoveData().getYDifference());
        // The limit never drops below 0.8, so a step height of 0.6 still yields 0.8.
        final float stepLimit = data.getMoveData().getStepHeight() < 0.8f ? 0.8f : data.getMoveData().getStepHeight();
        // Flags when the absolute height difference stays under the limit but the vertical delta
        // exceeds it, for example a difference of 0.5 and a delta of 1.0 against 0.8.
        if (yDiff < stepLimit) {
            final float deltaY = data.getMoveData().getDelta().getY();
            return stepLimit < deltaY;
        }
        return false;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}
