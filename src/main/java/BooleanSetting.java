/**
 * Reads one Boolean field from the wrapped object once, through a shared static accessor, and
 * caches it for isEnabled.
 */
public class BooleanSetting extends ValueWrapper {
    private static final FieldAccessor converter = ClassLookup.find("".intern()).getField("");

    private final boolean enabled;

    public BooleanSetting(Object instance) {
        super(instance);
        this.enabled = (Boolean) converter.getValue(instance);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
