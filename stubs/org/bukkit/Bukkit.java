// Stand-in for the Bukkit server API (not the real server): static access to the current stand-in server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static StandInServer server;

    private Bukkit() {
    }

    public static StandInServer getServer() {
        return server;
    }

    // May be called again (a later test starts a new server in the same JVM).
    public static void setServer(StandInServer newServer) {
        server = newServer;
    }

    private static StandInServer current() {
        if (server == null) {
            throw new IllegalStateException("no server is running");
        }
        return server;
    }

    public static Player getPlayer(UUID id) {
        return current().getPlayer(id);
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return current().getOfflinePlayer(id);
    }

    public static PluginManager getPluginManager() {
        return current().getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return current().getScheduler();
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
