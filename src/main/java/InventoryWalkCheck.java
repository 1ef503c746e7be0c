/**
 * Flags inventory activity while the player is moving. This needs no active interact timer, zero
 * motion on X and Z, and a move stamp under 60 ms old. The revert closes the open inventory. While
 * TimerCheck.exemptFlag is nonzero, any move counts.
 */
public class InventoryWalkCheck extends BaseCheck
{
    public InventoryWalkCheck(final SkyProtect plugin) {
        super(plugin, EventType.INVENTORY_EVENT, ConfigValue.CHECK_INVWALK_NAME.asString());
    }
    
    @Override
    public boolean check(final CheckData checkData) {
        final int exemptFlag = TimerCheck.exemptFlag;
        final boolean moved = checkData.getMoveData().hasMoved();
        if (exemptFlag != 0) {
            return moved;
        }
        return moved
                && !checkData.getTimers().getInteractTimer().isActive()
                && checkData.isMoving()
                && checkData.getMoveData().getMotion().getX() == 0.0f
                && checkData.getMoveData().getMotion().getZ() == 0.0f
                && checkData.getTimers().getMoveStamp().elapsedMillis() < 60L;
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        checkData.getPlayer().closeInventory();
        return false;
    }
}
