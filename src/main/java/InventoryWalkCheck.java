public class InventoryWalkCheck extends BaseCheck
{
    public InventoryWalkCheck(final SkyProtect plugin) {
        super(plugin, EventType.INVENTORY_EVENT, Lang.CHECK_INVWALK_NAME.get());
    }
    
    @Override
    public boolean check(final CheckData c) {
        final int exemptFlag = TimerCheck.exemptFlag;
        final boolean moved = c.getMoveData().hasMoved();
        if (exemptFlag != 0) {
            return moved;
        }
        return moved
                && !c.getStates().getInventoryState().isActive()
                && c.getMotionData().isMoving()
                && c.getMotionData().getMotion().getX() == 0.0f
                && c.getMotionData().getMotion().getZ() == 0.0f
                && c.getStates().getInventoryTimer().getElapsed() < 60L;
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        checkData.getPlayer().closeInventory();
        return false;
    }
}
