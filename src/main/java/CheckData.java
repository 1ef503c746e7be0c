import lombok.Getter;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

/**
 * Everything the checks know of one online player.
 */
@Getter
public class CheckData {
    private final Player player;
    private final PlayerData playerData;
    private final MoveData moveData;
    private final PlayerTimers timers = new PlayerTimers();
    private final ViolationTracker violations = new ViolationTracker();
    private final PlayerState lastInteraction = new PlayerState();

    public CheckData(SkyProtect plugin, Player player) {
        this.player = player;
        this.playerData = new PlayerData(plugin, player);
        this.moveData = new MoveData(player.getLocation());
    }

    /**
     * True once the player has moved twice, so the move record has a real last move.
     */
    public boolean isReady() {
        return this.moveData.getMoves() > 1;
    }

    public boolean isMoving() {
        return this.timers.getMoveStamp().elapsedMillis() < 500L;
    }

    /**
     * Players in creative or spectator mode, allowed to fly or riding are not checked for moves.
     */
    public boolean shouldCheck() {
        GameMode mode = this.player.getGameMode();
        return (mode == GameMode.SURVIVAL || mode == GameMode.ADVENTURE)
                && !this.player.getAllowFlight()
                && !this.player.isInsideVehicle();
    }

    public void setBack(Location location) {
        this.player.teleport(location);
    }

    public void setFallState(float fallDistance) {
        this.player.setFallDistance(fallDistance);
    }

    /**
     * The level of the named potion effect on the player, 0 without it.
     */
    public float getModifier(String name) {
        for (PotionEffect effect : this.player.getActivePotionEffects()) {
            if (effect.getType().getName().equalsIgnoreCase(name)) {
                return effect.getAmplifier() + 1;
            }
        }
        return 0f;
    }
}
