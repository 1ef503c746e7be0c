/*
 * Flags attacks on another player made from farther than the allowed horizontal reach. When the
 * auto-kick setting is on, a flagged player is kicked with the check name as the reason.
 */
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class ReachCheck extends BaseCheck
{
    /**
     * When true, this check and CriticalsCheck skip their normal conditions, and any attack counts
     * here.
     */
    public static boolean bypass;

    public ReachCheck(final SkyProtect plugin) {
        super(plugin, EventType.ENTITY_USE_EVENT, ConfigValue.CHECK_COMBAT_HACKS_NAME.asString());
    }
    
    @Override
    public boolean check(final CheckData checkData) {
        final boolean bypass = ReachCheck.bypass;
        if (!bypass && checkData.getLastInteraction().getTarget() == null) {
            return false;
        }
        final boolean attack = checkData.getLastInteraction().getAction().equals(ActionType.ATTACK);
        if (bypass) {
            return attack;
        }
        if (!attack || !(checkData.getLastInteraction().getTarget() instanceof Player)) {
            return false;
        }
        final Player target = (Player) checkData.getLastInteraction().getTarget();
        final CheckData targetData = this.plugin.getDataManager().getData(target);
        // Distance is measured on X and Z only, from both players' tracked move locations, so a
        // height difference never adds to it.
        final double deltaXSquared = Math.pow(targetData.getMoveData().getLocation().getX() - checkData.getMoveData().getLocation().getX(), 2.0);
        final float deltaZ = targetData.getMoveData().getLocation().getZ() - checkData.getMoveData().getLocation().getZ();
        final double distance = Math.sqrt(deltaXSquared + Math.pow(deltaZ, 2.0));
        final float maxReach;
        // Creative allows 4.5 blocks and other modes 4.0. A gap of 3 by 3 is about 4.24, which
        // flags in survival but not in creative.
        if (checkData.getPlayer().getGameMode() == GameMode.CREATIVE) {
            maxReach = 4.5f;
        }
        else {
            maxReach = 4.0f;
        }
        // Because the distance test comes first, the elapsed tracker is consulted only for
        // out-of-range hits. It must then reach 2 within the 500 ms interval.
        return distance > maxReach && this.exceedsThreshold(checkData, 2, 500L);
    }
    
    @Override
    public boolean revert(final CheckData checkData) {
        if (ConfigValue.KILLAURA_AUTOKICK.isEnabled()) {
            checkData.getPlayer().kickPlayer(this.getCheckName());
        }
        return true;
    }
}
