/*
 * Cancels any chat message sent while its sender is sneaking and kicks that player, with a reason
 * made of a decoded static prefix plus the configured check name.
 */
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AutoSneakChatListener implements Listener {
    /**
     * Decoded once when the class loads and reused for every kick message.
     */
    private static final String kickPrefix = decode("");

    /**
     * XOR-decodes a stored string.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of seven keys chosen by its index modulo 7, so index 7
        // reuses the key of index 0.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 9;
                    break;
                case 4:
                    key = 58;
                    break;
                case 5:
                    key = 107;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @EventHandler
    public void onAsyncChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (player.isSneaking()) {
          
                event.setCancelled(true);
          
                // The chat event runs off the main server thread, where Bukkit player actions such
                // as kicking belong, so the kick is handed to the scheduler to run there on a
                // later tick.
                Bukkit.getScheduler().runTask(SkyProtect.getInstance(), () -> player.kickPlayer(kickPrefix + ConfigValue.CHECK_AUTOSNEAK_NAME.asString()));
        }
    }
}
