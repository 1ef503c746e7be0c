// Stand-in for the Bukkit server API (not the real server): a player known by UUID, online or not.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
