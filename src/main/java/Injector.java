import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.bukkit.entity.Player;

/**
 * Adds our packet handler to a player's netty pipeline and takes it out again.
 */
public abstract class Injector {
    protected final SkyProtect plugin;
    protected final String handlerName = "skyprotect_handler";
    protected final String baseName = "packet_handler";
    protected final Executor addExecutor = newExecutor("skyprotect-inject-%d");
    protected final Executor removeExecutor = newExecutor("skyprotect-eject-%d");

    public Injector(SkyProtect plugin) {
        this.plugin = plugin;
    }

    public abstract void addChannel(Player player);

    public abstract void removeChannel(Player player);

    private static Executor newExecutor(String nameFormat) {
        return Executors.newSingleThreadExecutor(new ThreadFactoryBuilder()
                .setNameFormat(nameFormat)
                .setDaemon(true)
                .build());
    }
}
