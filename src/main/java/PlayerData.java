/*
 * Gives one player's server-side objects and surroundings. Each call to getConnection or
 * getNetworkManager repeats the whole reflective chain: the NMS handle comes from invoking
 * getHandle on the player's runtime class, then the field whose type is the NMS PlayerConnection
 * or NetworkManager class is read from it. The ladder and water tests and getFallState read the
 * player's MoveData through the plug-in's DataManager. They therefore need that manager to hold
 * data for the player.
 */
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

/**
 * The player's server handle and surroundings.
 */
@RequiredArgsConstructor
public class PlayerData {
    private final SkyProtect plugin;
    private final Player player;

    public Object getHandle() {
        return new ClassAccessor(player.getClass()).getMethod("getHandle").invoke(player);
    }

    public Object getConnection() {
        return fieldOfType(getHandle(), "PlayerConnection");
    }

    public Object getNetworkManager() {
        return fieldOfType(getConnection(), "NetworkManager");
    }

    /**
     * Finds the field by its type, not its name, so the lookup relies only on the owner class
     * having a field of that NMS type.
     */
    private static Object fieldOfType(Object owner, String nmsType) {
        return new ClassAccessor(owner.getClass()).getFieldOfType(ClassLookup.getNmsClass(nmsType).getClazz()).getValue(owner);
    }

    public boolean isActive() {
        return player.isOnline();
    }

    public boolean isFlying() {
        return player.isFlying();
    }

    public boolean isOnLadder() {
        return atFeet("LADDER", "VINE");
    }

    public boolean isInWater() {
        return atFeet("WATER");
    }

    public boolean isInVehicle() {
        return player.isInsideVehicle();
    }

    /**
     * The fall distance the plug-in tracked, the last move included.
     */
    public float getFallState() {
        MoveData move = plugin.getDataManager().getData(player).getMoveData();
        // Adds MoveData's last Y to its Y change. For example, 64.0 and -0.5 give 63.5.
        return move.getLastY() + move.getDeltaY();
    }

    private boolean atFeet(String... types) {
        return new BlockMatcher(plugin.getDataManager().getData(player).getMoveData().getFeetBlocks()).matchesAny(types);
    }
}
