/*
 * Flags an attack when the client says it is airborne but stands at a whole-number height over a
 * solid block, unless the player may fly or is exempt. A flagged attack sends the player back to
 * the setback location. While ReachCheck.bypass is set, any ready attack counts.
 */
import org.bukkit.block.BlockFace;

public class CriticalsCheck extends BaseCheck {
    public CriticalsCheck(final SkyProtect plugin) {
        super(plugin, EventType.ENTITY_USE_EVENT, ConfigValue.CHECK_CRITICALS_NAME.asString());
    }

    @Override
    public boolean check(final CheckData checkData) {
        final boolean bypass = ReachCheck.bypass;
        final boolean ready = checkData.isReady();
        if (bypass) {
            return ready;
        }
        return ready
                && !checkData.getMoveData().isCriticalExempt()
                && !checkData.getMoveData().isClientOnGround()
                && !checkData.getPlayer().getAllowFlight()
                && checkData.getMoveData().getLocation().getY() % 1.0 == 0.0
                && checkData.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType().isSolid();
    }

    @Override
    public boolean revert(final CheckData checkData) {
        checkData.setBack(checkData.getMoveData().getSetbackLocation());
        return false;
    }
}
