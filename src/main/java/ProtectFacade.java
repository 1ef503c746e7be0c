import org.bukkit.entity.Player;

public class ProtectFacade {
    private static Injector handler;
    private static final String handlerKey = "".intern();
    public static void init(SkyProtect plugin) {
        handler = ClassLookup.exists(handlerKey)
                ? new ChannelInjector(plugin)
                : new LegacyInjector(plugin);
    }

    public static void addPlayer(Player player) {
        handler.addChannel(player);
    }

    public static void removePlayer(Player player) {
        handler.removeChannel(player);
    }
}
