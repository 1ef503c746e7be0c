import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BowSpamListener implements Listener {
    private static HashMap<Player, Long> lastShotTimes = new HashMap<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        lastShotTimes.put(player, 0L); // Beim Beitritt setze die letzte Schusszeit auf 0
    }

    @EventHandler
    public void onBowShoot(EntityShootBowEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) event.getEntity();
        if (event.getForce() != 1.0) {
            return; // Wenn die Bogenkraft nicht 1.0 ist, führe die zusätzlichen Überprüfungen nicht durch
        }
        if (lastShotTimes.getOrDefault(player, 0L) == 0) { // Spieler schießt zum ersten Mal
            lastShotTimes.put(player, System.currentTimeMillis());
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastShotTimes.get(player) < 500) {
                event.getProjectile().remove(); // Entferne den Pfeil
                event.setCancelled(true); // Breche den Schuss ab
                lastShotTimes.remove(player);
            } else {
                lastShotTimes.put(player, currentTimeMillis);
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        lastShotTimes.remove(player); // Entferne den Spieler aus der Map, wenn er sich abmeldet
    }
}
