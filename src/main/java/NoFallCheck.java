public class NoFallCheck extends BaseCheck {

    public NoFallCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_NOFALL_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {

        // Idle or flying players are never checked.
        // Only downward movement (negative delta Y) away from ladders, water and vehicles is examined.
        if(!data.isMoving() || data.getPlayerData().isFlying() || !(data.getMoveData().getDelta().getY() < 0) ||data.getPlayerData().isOnLadder() || data.getPlayerData().isInWater() || data.getPlayerData().isInVehicle())
        {
            return false;
        }
        // Reported fall distance differs too much from the tracked one
        if(Math.abs(data.getMoveData().getLastY() - data.getPlayer().getFallDistance()) > 0.2 * data.getMoveData().getDeltaY())
        {
            if(exceedsThreshold(data ,3, 500L))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean revert(CheckData data) {

        // Restores the fall state from player data; revert never reports a violation.
        data.setFallState(data.getPlayerData().getFallState());

        return false;
    }
}
