/*
 * Flags a pre-move whose target position makes the world's block lookup throw. On a flag it
 * returns the player to the setback location.
 */
import org.bukkit.util.NumberConversions;

public class InvalidLocationCheck extends BaseCheck
{
    public InvalidLocationCheck(final SkyProtect plugin) {
        super(plugin, EventType.PRE_MOVE_EVENT, ConfigValue.CHECK_INVALID_LOCATION_NAME.asString());
    }
    
    @Override
    public boolean check(final CheckData checkData) {
        boolean reset = false;
        try {
            // Coordinates are floored to block indices, so (10.7, -0.2, 3.1) looks up block (10,
            // -1, 3).
            checkData.getPlayer().getWorld().getBlockAt(NumberConversions.floor(checkData.getMoveData().getLocation().getX()), NumberConversions.floor(checkData.getMoveData().getLocation().getY()), NumberConversions.floor(checkData.getMoveData().getLocation().getZ()));
        }
        catch (final Exception ex) {
            reset = true;
        }
        return reset;
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        checkData.setBack(checkData.getMoveData().getSetbackLocation());
        return false;
    }
}
