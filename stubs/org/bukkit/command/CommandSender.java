// Stand-in for the Bukkit server API (not the real server): someone who can run commands and receive messages.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
