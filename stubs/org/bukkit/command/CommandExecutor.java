// Stand-in for the Bukkit server API (not the real server): runs a command; false means wrong use (the usage is shown).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
