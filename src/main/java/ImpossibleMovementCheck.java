import org.bukkit.entity.Player;

/**
 * Movement the client cannot make: sprinting while sneaking, or while too hungry to sprint.
 */
public class ImpossibleMovementCheck extends BaseCheck {
    private static final int SPRINT_FOOD_LEVEL = 6;

    public ImpossibleMovementCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS_NAME.asString());
    }

    @Override
    public boolean check(CheckData data) {
        final Player player = data.getPlayer();
        if (!data.shouldCheck() || !data.isReady() || !player.isSprinting()) {
            return false;
        }
        final boolean horizontal = data.getMoveData().getDelta().getX() != 0f || data.getMoveData().getDelta().getZ() != 0f;
        return horizontal && (player.isSneaking() || player.getFoodLevel() <= SPRINT_FOOD_LEVEL);
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}
