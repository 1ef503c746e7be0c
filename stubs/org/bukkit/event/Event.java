// Stand-in for the Bukkit server API (not the real server): the base of every event the stand-in fires.
package org.bukkit.event;

public abstract class Event {
    // Read and written by Cancellable's default methods, for the events that implement it.
    boolean cancelled;

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
