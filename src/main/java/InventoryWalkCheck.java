public class InventoryWalkCheck extends BaseCheck
{
    public InventoryWalkCheck(final SkyProtect plugin) {
        super(plugin, EventType.INVENTORY_EVENT, ConfigValue.CHECK_INVWALK_NAME.asString());
    }
    
    @Override
    public boolean check(final CheckData c) {
        final int exemptFlag = TimerCheck.exemptFlag;
        final boolean moved = c.getMoveData().hasMoved();
        if (exemptFlag != 0) {
            return moved;
        }
        return moved
                && !c.getTimers().getInteractTimer().isActive()
                && c.isMoving()
                && c.getMoveData().getMotion().getX() == 0.0f
                && c.getMoveData().getMotion().getZ() == 0.0f
                && c.getTimers().getMoveStamp().elapsedMillis() < 60L;
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        checkData.getPlayer().closeInventory();
        return false;
    }
}
