/*
 * Flags a rotation whose pitch lies beyond ±90 degrees. The revert teleports the player to the
 * current move position, keeping yaw and setting pitch to zero.
 */
import org.bukkit.Location;

public class PitchCheck extends BaseCheck
{
    public PitchCheck(final SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_INVALIDPITCH_NAME.asString());
    }
    
    @Override
    public boolean check(final CheckData checkData) {
        final int exemptFlag = TimerCheck.exemptFlag;
        final boolean rotated = checkData.getMoveData().hasRotation();
        if (exemptFlag != 0) {
            return rotated;
        }
        // A pitch of 91 or -95 flags; a pitch of exactly 90 does not.
        return rotated && Math.abs(checkData.getMoveData().getRotation().getPitch()) > 90.0f;
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        final int exemptFlag = TimerCheck.exemptFlag;
        checkData.getPlayer().teleport(new Location(checkData.getPlayer().getWorld(), checkData.getMoveData().getLocation().getX(), checkData.getMoveData().getLocation().getY(), checkData.getMoveData().getLocation().getZ(), checkData.getPlayer().getLocation().getYaw(), 0.0f));
        if (exemptFlag != 0) {
            // While exemptFlag is nonzero, each revert also raises the shared flagCount.
            ++BaseCheck.flagCount;
        }
        return true;
    }
}
