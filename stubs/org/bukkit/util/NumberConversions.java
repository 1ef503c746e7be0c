// Stand-in for the Bukkit server API (not the real server): number helpers.
package org.bukkit.util;

public final class NumberConversions {
    private NumberConversions() {
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
