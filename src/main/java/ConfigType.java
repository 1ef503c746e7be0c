public enum ConfigType {
    CHECKS(new ConfigFile("checks", ConfigFormat.JSON));

    private final ConfigFile configFile;

    ConfigType(ConfigFile configFile) {
        this.configFile = configFile;
    }

    public ConfigFile getConfigFile() {
        return this.configFile;
    }
}
