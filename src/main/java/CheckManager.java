import java.util.stream.Stream;

public class CheckManager implements Registrable {
    private static final CheckManager instance = new CheckManager();
    private CheckRegistry2 checkRegistry;
    public static boolean enabled;

    public static CheckManager getInstance() {
        return CheckManager.instance;
    }

    @Override
    public void register() {
        // Every CheckType's event goes to the shared CheckRegistry2 instance, which lookup reads
        // from.
        Stream.of(CheckType.values()).forEach(check -> { CheckRegistry2.getInstance().register(check.getEvent()); });
    }

    public ConfigSection lookup(CheckEvent checkEvent) { return CheckRegistry2.getInstance().lookup(checkEvent); }

    /**
     * Gives the same result as looking up the type's event directly.
     */
    public ConfigSection lookup(CheckType checkType) { return this.lookup(checkType.getEvent()); }
}
