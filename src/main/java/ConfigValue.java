import java.util.EnumMap;
import java.util.Map;

/**
 * The values of the checks config: a switch and a display name for each check. The key is the
 * constant's name in lower case.
 */
public enum ConfigValue {
    CHECK_NOFALL(true),
    CHECK_SPEED_FLY(true),
    CHECK_STEP(true),
    CHECK_COMBAT_HACKS(true),
    CHECK_FASTLADDER(true),
    CHECK_IMPOSSIBLEMOVEMENTS(true),
    CHECK_INVALIDPITCH(true),
    CHECK_INVWALK(true),
    CHECK_SLIMEJUMP(true),
    CHECK_NOWEB(true),
    CHECK_GROUND_SPOOF(true),
    CHECK_TIMER(true),
    CHECK_INVALID_LOCATION(true),
    CHECK_FASTBOW(true),
    CHECK_NOSLOWDOWN(true),
    CHECK_CRITICALS(true),
    CHECK_AUTOSNEAK(true),
    CHECK_NOFALL_NAME("NoFall"),
    CHECK_SPEED_FLY_NAME("SpeedFly"),
    CHECK_STEP_NAME("Step"),
    CHECK_COMBAT_HACKS_NAME("CombatHacks"),
    CHECK_FASTLADDER_NAME("FastLadder"),
    CHECK_IMPOSSIBLEMOVEMENTS_NAME("ImpossibleMovements"),
    CHECK_INVALIDPITCH_NAME("InvalidPitch"),
    CHECK_INVWALK_NAME("InventoryWalk"),
    CHECK_SLIMEJUMP_NAME("SlimeJump"),
    CHECK_NOWEB_NAME("NoWeb"),
    CHECK_GROUND_SPOOF_NAME("GroundSpoof"),
    CHECK_TIMER_NAME("Timer"),
    CHECK_INVALID_LOCATION_NAME("InvalidLocation"),
    CHECK_FASTBOW_NAME("FastBow"),
    CHECK_NOSLOWDOWN_NAME("NoSlowdown"),
    CHECK_CRITICALS_NAME("Criticals"),
    CHECK_AUTOSNEAK_NAME("AutoSneak"),
    KILLAURA_AUTOKICK(false);

    private final Object defaultValue;

    ConfigValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    private static ConfigSection section() {
        return ConfigManager.getInstance().lookup(ConfigType.CHECKS);
    }

    public String getKey() {
        return name().toLowerCase();
    }

    public Object getValue() {
        return defaultValue instanceof Boolean
                ? section().getBoolean(getKey(), (Boolean) defaultValue)
                : section().getString(getKey(), (String) defaultValue);
    }

    public void setValue(Object value) {
        section().setValue(getKey(), value);
    }

    public boolean isEnabled() {
        return (Boolean) getValue();
    }

    public void setEnabled(boolean enabled) {
        setValue(enabled);
    }

    public String asString() {
        return String.valueOf(getValue());
    }

    /**
     * Writes every value, a missing one at its default, to the checks file.
     */
    public static void save() {
        currentStates().forEach(ConfigValue::setValue);
        ConfigRegistry.getInstance().save(ConfigType.CHECKS.getConfigFile());
    }

    public static Map<ConfigValue, Object> currentStates() {
        Map<ConfigValue, Object> states = new EnumMap<>(ConfigValue.class);
        for (ConfigValue type : values()) {
            states.put(type, type.getValue());
        }
        return states;
    }
}
