// Stand-in for the Bukkit server API (not the real server): marks a class holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
