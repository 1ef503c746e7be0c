// Stand-in for the Bukkit server API (not the real server): an event that handlers can cancel; the state lives in Event.
package org.bukkit.event;

public interface Cancellable {
    default boolean isCancelled() {
        return ((Event) this).cancelled;
    }

    default void setCancelled(boolean cancel) {
        ((Event) this).cancelled = cancel;
    }
}
