public class NoFallCheck extends BaseCheck {

    public NoFallCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_NOFALL_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {

        boolean flag=false;
        // ra is only compared with zero; idle or flying players get 0 and are never checked.
        int ra=(!data.isMoving() || data.getPlayerData().isFlying() ? 0 : 20);
        // Only downward movement (negative delta Y) away from ladders, water and vehicles is examined.
        if(ra==0 || !(data.getMoveData().getDelta().getY() < 0) ||data.getPlayerData().isOnLadder() || data.getPlayerData().isInWater() || data.getPlayerData().isInVehicle())
        {
            return false;
        }
        // Reported fall distance differs too much from the tracked one
        if(Math.abs(data.getMoveData().getLastY() - data.getPlayer().getFallDistance()) > 0.2 * data.getMoveData().getDeltaY())
        {
            if(exceedsThreshold(data ,3, 500L))
            {
                flag=true;
            }
        }
        if(flag)
        {
            return true;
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
