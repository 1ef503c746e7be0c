/*
 * Plug-in entry point. onEnable builds the managers, registers listeners and starts a per-tick
 * task that advances player data and refreshes open menus. The command opens the top menu, and its
 * inventory clicks and closes are handed to MenuInventory. saveCheck is how changed check settings
 * reach the file and the live registry.
 */
import java.util.Map;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class SkyProtect extends JavaPlugin implements Listener {
    /**
     * Static handle set at the start of onEnable, so it is null before the plug-in is enabled.
     */
    @Getter
    private static SkyProtect instance;
    private PermissionManager permissionManager;
    private CheckRegistry checkRegistry;
    private DataManager dataManager;

    /**
     * Parses the version package on every call and returns null when the server's minor version is
     * not in ServerVersion.
     */
    public static ServerVersion getServerVersion() {
        return ServerVersion.fromPackage(ClassLookup.getVersion());
    }

    @Override
    public void onEnable() {
        instance = this;
        permissionManager = new PermissionManager(this);
        // Config is loaded and written before CheckRegistry exists, because applyChecks reads each
        // check's enabled switch.
        ConfigManager.getInstance().register();
        ConfigValue.save();
        checkRegistry = new CheckRegistry(this);
        checkRegistry.applyChecks();
        dataManager = new DataManager(this);
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(dataManager, this);
        // These two listeners are decided only here. A later saveCheck runs applyChecks and does
        // not add or remove them, so their switches take effect only on the next enable.
        if (ConfigValue.CHECK_AUTOSNEAK.isEnabled()) {
            pluginManager.registerEvents(new AutoSneakChatListener(), this);
        }
        if (ConfigValue.CHECK_FASTBOW.isEnabled()) {
            pluginManager.registerEvents(new BowSpamListener(), this);
        }
        pluginManager.registerEvents(this, this);
        ProtectFacade.init(this);
        // Delay 1 and period 1 mean this runs every server tick. Player data is ticked before
        // menus update, so a menu shows the state from the same tick.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            dataManager.tick();
            MenuInventory.updateAll();
        }, 1L, 1L);
        getLogger().info("Enabled with " + checkRegistry.getAllChecks().size() + " checks");
    }

    /**
     * Writes the given check config values and brings the registered checks in line with them.
     */
    public void saveCheck(Map<ConfigValue, Object> states) {
        // Order matters: values are set in memory, written to disk, then the registry is rebuilt
        // from them. The test suite shows a switched-off check gone right after this call, with no
        // restart.
        states.forEach(ConfigValue::setValue);
        ConfigValue.save();
        checkRegistry.applyChecks();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a Player can hold the inventory menu, so any other sender gets a message. True is
        // still returned, so Bukkit shows no usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only a player can open the " + getName() + " menu.");
            return true;
        }
        ResetAction.menu.open((Player) sender);
        return true;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        MenuInventory.handleClick(event);
    }

    @EventHandler
    public void onMenuClose(InventoryCloseEvent event) {
        MenuInventory.handleClose(event);
    }
}
