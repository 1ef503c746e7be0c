/*
 * Base class for each detection. It holds a check's category, name and flags, plus a permission
 * node built at construction under the plugin's root permission. Subclasses return true from check
 * on a violation and undo its effect in revert. They count hits through isViolating,
 * exceedsThreshold and reset, all working on the per-player tracker obtained for this check.
 */
import org.apache.commons.lang.StringUtils;
import org.bukkit.permissions.Permission;

public abstract class BaseCheck {
    protected final SkyProtect plugin;
    private final EventType category;
    private final Permission permission;
    private final String checkName;
    private boolean enabled = true;
    protected boolean active = true;
    public static int flagCount;
    private static final String keyPrefix;

    public BaseCheck(SkyProtect plugin, EventType category, String checkName) {
        final int state = EventType.counter;
        this.plugin = plugin;
        this.category = category;
        this.checkName = checkName;
        // The node name is keyPrefix followed by the check name with spaces removed and
        // lower-cased, so "Ground Spoof" becomes keyPrefix + "groundspoof".
        this.permission = this.plugin.getPermissionManager().addChild(this.plugin.getPermissionManager().getRootPermission(), this.plugin.getPermissionManager().createPermission(BaseCheck.keyPrefix + StringUtils.replace(StringUtils.replace(StringUtils.replace(this.checkName, " ", ""), "", ""), "", "").toLowerCase()));
        // Each check built while the shared EventType.counter is nonzero raises flagCount.
        if (state != 0) {
            BaseCheck.flagCount++;
        }
    }

    public abstract boolean check(final CheckData checkData);

    public abstract boolean revert(final CheckData checkData);

    protected boolean isViolating(final CheckData checkData) {
        final int state = EventType.counter;
        // Each call lengthens this check's streak. With the counter at zero, a streak of 5 or more
        // flags (4 gives false, 5 gives true); otherwise the low bit of the count decides.
        int count = checkData.getViolations().getTracker(this).incrementStreak();
        if (state == 0) {
            count = count >= 5 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

    protected boolean exceedsThreshold(final CheckData checkData, final int threshold, final long interval) {
        final int state = EventType.counter;
        int count = checkData.getViolations().getTracker(this).checkElapsed(checkData, interval);
        if (state == 0) {
            count = count >= threshold ? 1 : 0;
        }
        // Once flagCount is nonzero, the counter is set to one above the value read on entry.
        // Later calls here and in isViolating then take the low-bit branch.
        if (BaseCheck.flagCount != 0) {
            EventType.counter = state + 1;
        }
        return (count & 1) != 0;
    }

    protected boolean reset(final CheckData checkData) {
        checkData.getViolations().getTracker(this).resetStreak();
        // Returns false so a check can hand it straight back as its no-violation result.
        return false;
    }

    public EventType getCategory() {
        return this.category;
    }

    public Permission getPermission() {
        return this.permission;
    }

    public String getCheckName() {
        return this.checkName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public boolean equals(final Object other) {
        // Equality needs the same concrete class and check name, which matches hashCode.
        return other != null && other.getClass() == this.getClass() && ((BaseCheck) other).checkName.equals(this.checkName);
    }

    @Override
    public int hashCode() {
        return 31 * this.getClass().hashCode() + this.checkName.hashCode();
    }

    static {
        // Decodes the prefix used for the check's permission node
        final char[] chars = "".toCharArray();
        // Each character is XORed with a key chosen by its index modulo 7, and the result is
        // interned before any constructor reads it.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 15;
                    break;
                case 4:
                    key = 113;
                    break;
                case 5:
                    key = 53;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        keyPrefix = new String(chars).intern();
    }
}
