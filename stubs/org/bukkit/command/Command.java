// Stand-in for the Bukkit server API (not the real server): a command with the permission it needs and its usage text.
package org.bukkit.command;

public class Command {
    private final String permission;
    private final String usage;

    public Command(String permission, String usage) {
        this.permission = permission;
        this.usage = usage;
    }

    // Null when anyone may run it.
    public String getPermission() {
        return permission;
    }

    public String getUsage() {
        return usage;
    }
}
