// Stand-in for the Bukkit server API (not the real server): the server console as a command sender; it has every permission.
package org.bukkit.command;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        StandInServer.print("[console] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
