/*
 * init picks one injector for the whole plugin, ChannelInjector when ClassLookup.exists succeeds
 * and LegacyInjector otherwise, and player add and remove calls go to it; init must run first.
 */
import org.bukkit.entity.Player;

public class ProtectFacade {
    private static Injector injector;
    private static final String handlerKey = "".intern();
    public static void init(SkyProtect plugin) {
        injector = ClassLookup.exists(handlerKey)
                ? new ChannelInjector(plugin)
                : new LegacyInjector(plugin);
    }

    public static void addPlayer(Player player) {
        injector.addChannel(player);
    }

    public static void removePlayer(Player player) {
        injector.removeChannel(player);
    }
}
