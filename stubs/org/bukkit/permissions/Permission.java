// Stand-in for the Bukkit server API (not the real server): a permission node and its children (true children are granted with it).
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class Permission {
    private final String name;
    private final Map<String, Boolean> children = new LinkedHashMap<>();

    public Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Boolean> getChildren() {
        return children;
    }

    // Nothing to do here: players' checks read the children live.
    public void recalculatePermissibles() {
    }
}
