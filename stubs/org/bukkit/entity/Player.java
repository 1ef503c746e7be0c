// Stand-in for the Bukkit server API (not the real server): an online player, moved and acted for by the console or tests.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PacketPlayInFlying;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements OfflinePlayer, CommandSender {
    private final StandInServer server;
    private final EntityPlayer handle = new EntityPlayer();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final Set<String> permissions = new HashSet<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Inventory openInventory;
    private boolean onGround = true;
    private boolean sneaking;
    private boolean sprinting;
    private boolean blocking;
    private boolean flying;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private float fallDistance;
    private int teleports;

    // The UUID an offline-mode server gives this name, so a player who comes back keeps it.
    public Player(StandInServer server, String name, Location spawn) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name, spawn);
        this.server = server;
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    public boolean isOnline() {
        return server.getPlayer(getUniqueId()) == this;
    }

    @Override
    public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone());
        call(event);
        if (event.isCancelled()) {
            StandInServer.print(getName() + "'s teleport to " + event.getTo() + " cancelled");
            return false;
        }
        // Unlike Bukkit, which closes an open foreign inventory when a player teleports, this
        // leaves the open inventory as it is.
        super.teleport(event.getTo());
        teleports++;
        StandInServer.print(getName() + " teleported to " + event.getTo());
        return true;
    }

    // Stand-in helper behind StandInServer.move: one movement packet from the client.
    public void move(Location to, boolean clientOnGround) {
        onGround = clientOnGround;
        Location from = getLocation();
        boolean moved = false;
        if (samePlace(from, to)) {
            // No movement: like a real server, only the packet arrives, with no move event.
            handle.playerConnection.networkManager.receive(new PacketPlayInFlying());
        } else {
            int teleportsBefore = teleports;
            PlayerMoveEvent event = new PlayerMoveEvent(this, from, to.clone());
            call(event);
            if (event.isCancelled()) {
                super.teleport(from);
                StandInServer.print(getName() + " move cancelled, back at " + from);
            } else if (teleports == teleportsBefore) {
                super.teleport(event.getTo());
                moved = true;
            }
        }
        double drop = from.getY() - getLocation().getY();
        if (onGround) {
            if (fallDistance > 3) {
                // Fall damage is only printed here, and no health is taken away, unlike a real
                // server.
                StandInServer.print(getName() + " takes " + (int) Math.ceil(fallDistance - 3) + " fall damage");
            }
            fallDistance = 0;
        } else if (moved && drop > 0) {
            fallDistance += drop;
        }
        super.setVelocity(new Vector());
    }

    private static boolean samePlace(Location a, Location b) {
        return a.getX() == b.getX() && a.getY() == b.getY() && a.getZ() == b.getZ()
                && a.getYaw() == b.getYaw() && a.getPitch() == b.getPitch();
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException(getName() + " is not allowed to fly");
        }
        this.flying = flying;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        flying &= allowFlight;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    // Creative and spectator may fly; spectators always do.
    public void setGameMode(GameMode gameMode) {
        // No PlayerGameModeChangeEvent is fired here, unlike Bukkit, so a listener cannot cancel
        // the change.
        this.gameMode = gameMode;
        setAllowFlight(gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR);
        flying |= gameMode == GameMode.SPECTATOR;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getWalkSpeed() {
        // Always 0.2, which is Bukkit's default, whereas Bukkit returns whatever setWalkSpeed last
        // set.
        return 0.2f;
    }

    public double getEyeHeight() {
        return sneaking ? 1.54 : 1.62;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    @Override
    public void setVelocity(Vector velocity) {
        PlayerVelocityEvent event = new PlayerVelocityEvent(this, velocity);
        call(event);
        if (!event.isCancelled()) {
            super.setVelocity(event.getVelocity());
        }
    }

    // There are no vehicles in the stand-in world.
    public boolean isInsideVehicle() {
        return false;
    }

    public void kickPlayer(String reason) {
        // Fires no PlayerKickEvent, unlike Bukkit, so listeners are not told and cannot cancel the
        // kick.
        if (!server.isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous player kick!");
        }
        if (isOnline()) {
            StandInServer.print(getName() + " kicked: " + reason);
            server.quit(this);
        }
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.print("[to " + getName() + "] " + message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        StandInServer.print("[title to " + getName() + "] " + (title == null ? "" : title) + " / "
                + (subtitle == null ? "" : subtitle));
    }

    // Stand-in helper: grant a permission node.
    public void givePermission(String node) {
        permissions.add(node.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean hasPermission(String node) {
        // Only nodes given through givePermission count, followed down true children, whereas
        // Bukkit also uses op status and permission defaults, and there a child set to false
        // denies the node.
        String wanted = node.toLowerCase(Locale.ROOT);
        Set<String> seen = new HashSet<>();
        for (String given : permissions) {
            if (grants(given, wanted, seen)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPermission(Permission permission) {
        return hasPermission(permission.getName());
    }

    // Whether node is wanted or leads to it through the true children of registered permissions.
    private boolean grants(String node, String wanted, Set<String> seen) {
        if (node.equals(wanted)) {
            return true;
        }
        Permission permission = server.getPluginManager().getPermission(node);
        if (!seen.add(node) || permission == null) {
            return false;
        }
        for (Map.Entry<String, Boolean> child : permission.getChildren().entrySet()) {
            if (Boolean.TRUE.equals(child.getValue())
                    && grants(child.getKey().toLowerCase(Locale.ROOT), wanted, seen)) {
                return true;
            }
        }
        return false;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    // Replaces an effect of the same type; effects do not wear off in the stand-in.
    public void addPotionEffect(PotionEffect effect) {
        // Always overwrites here, unlike Bukkit, whose addPotionEffect keeps an existing effect of
        // that type and returns false unless forced.
        effects.put(effect.getType(), effect);
    }

    public void openInventory(Inventory opened) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(this);
        call(event);
        if (event.isCancelled()) {
            StandInServer.print(getName() + "'s opening of '" + opened.getTitle() + "' cancelled");
            return;
        }
        show(opened);
    }

    // Stand-in helper: a client opens its own inventory without telling the server, so no event is fired.
    public void openOwnInventory() {
        closeInventory();
        show(getInventory());
    }

    private void show(Inventory opened) {
        openInventory = opened;
        StandInServer.print(getName() + " opened inventory " + opened);
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed == null) {
            return;
        }
        openInventory = null; // first, so a close handler may open another one
        StandInServer.print(getName() + " closed inventory '" + closed.getTitle() + "'");
        call(new InventoryCloseEvent(this, closed));
    }

    public Inventory getOpenInventory() {
        // Null when nothing is open, unlike Bukkit, where this gives a view of the player's own
        // inventory and crafting grid.
        return openInventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
