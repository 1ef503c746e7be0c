import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

/**
 * Keeps one CheckData per online player and runs the registered checks on the events they read.
 */
@RequiredArgsConstructor
public class DataManager implements Listener {
    private final SkyProtect plugin;
    private final Map<UUID, CheckData> players = Maps.newConcurrentMap();

    public CheckData getData(Player player) {
        return players.get(player.getUniqueId());
    }

    /**
     * Drains every player's cooldowns by one tick.
     */
    public void tick() {
        players.values().forEach(data -> data.getTimers().tickTimers(data));
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        CheckData data = new CheckData(plugin, event.getPlayer());
        players.put(event.getPlayer().getUniqueId(), data);
        data.getTimers().getTeleportTimer().reset();
        ProtectFacade.addPlayer(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        players.remove(event.getPlayer().getUniqueId());
        ProtectFacade.removePlayer(event.getPlayer());
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        CheckData data = getData(event.getPlayer());
        data.getMoveData().update(data, event.getFrom(), event.getTo());
        // a move that fails a PRE_MOVE check, such as one out of the world, has no surroundings to check
        boolean flagged = run(EventType.PRE_MOVE_EVENT, data, event);
        if (!flagged) {
            data.getMoveData().updateSurroundings(data, event.getTo());
            flagged = run(EventType.MOVE_EVENT, data, event);
        }
        data.getMoveData().finish(flagged, event.getTo());
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent event) {
        CheckData data = getData(event.getPlayer());
        data.getTimers().getTeleportTimer().reset();
        data.getMoveData().teleport(event.getTo());
    }

    @EventHandler
    public void onVelocity(PlayerVelocityEvent event) {
        getData(event.getPlayer()).getTimers().getMoveTimer().reset();
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        getData(event.getPlayer()).getTimers().getBlockTimer().reset();
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        getData(event.getPlayer()).getTimers().getInteractTimer().reset();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        run(EventType.INVENTORY_EVENT, getData(event.getWhoClicked()), event);
    }

    @EventHandler
    public void onAttack(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            interact((Player) event.getDamager(), event.getEntity(), ActionType.ATTACK, event);
        }
    }

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent event) {
        interact(event.getPlayer(), event.getRightClicked(), ActionType.INTERACT, event);
    }

    private void interact(Player player, Entity target, ActionType action, Cancellable event) {
        CheckData data = getData(player);
        data.getLastInteraction().setAction(action);
        data.getLastInteraction().setTarget(target);
        data.getLastInteraction().update(plugin, data);
        run(EventType.ENTITY_USE_EVENT, data, event);
    }

    /**
     * Runs each check of the type that the player has no permission to skip. A check that flags
     * records the violation, is logged and reverted, and cancels the event when its revert says so.
     */
    private boolean run(EventType type, CheckData data, Cancellable event) {
        boolean flagged = false;
        for (BaseCheck check : Lists.newArrayList(plugin.getCheckRegistry().getChecksOf(type))) {
            if (data.getPlayer().hasPermission(check.getPermission()) || !check.check(data)) {
                continue;
            }
            flagged = true;
            data.getViolations().recordViolation(data, check);
            plugin.getLogger().info(data.getPlayer().getName() + " failed " + check.getCheckName());
            if (check.revert(data)) {
                event.setCancelled(true);
            }
        }
        return flagged;
    }
}
