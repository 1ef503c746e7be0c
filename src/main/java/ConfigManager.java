import java.util.stream.Stream;

public class ConfigManager implements Registrable {
    private static final ConfigManager instance = new ConfigManager();
    private ConfigRegistry configRegistry;
    public static boolean enabled;

    public static ConfigManager getInstance() {
        return ConfigManager.instance;
    }

    @Override
    public void register() {
        // Every ConfigType's file goes to the shared ConfigRegistry instance, which lookup reads
        // from.
        Stream.of(ConfigType.values()).forEach(type -> { ConfigRegistry.getInstance().register(type.getConfigFile()); });
    }

    public ConfigSection lookup(ConfigFile configFile) { return ConfigRegistry.getInstance().lookup(configFile); }

    /**
     * Gives the same result as looking up the type's file directly.
     */
    public ConfigSection lookup(ConfigType configType) { return this.lookup(configType.getConfigFile()); }
}
