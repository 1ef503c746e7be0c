// Stand-in for the Bukkit server API (not the real server): a command declared in plugin.yml, run by its plug-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
    private final JavaPlugin plugin;

    public PluginCommand(String permission, String usage, JavaPlugin plugin) {
        super(permission, usage);
        this.plugin = plugin;
    }

    public CommandExecutor getExecutor() {
        return plugin;
    }
}
