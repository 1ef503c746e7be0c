// Stand-in for the Bukkit server API (not the real server): a player sends a chat message (fired on a thread of its own, as chat arrives off the main thread).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }
}
