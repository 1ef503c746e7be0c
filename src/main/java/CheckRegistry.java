/*
 * Stores check objects in a two-level map, keyed first by event category and then by check name,
 * so callers can fetch one category's checks or every check sorted by category priority.
 * applyChecks reads the debug flag and each check's config switch, then adds or removes each known
 * check to match. The other mutators edit the same shared map. Category maps are created on first
 * access by any lookup or change, so plain reads also leave empty entries behind.
 */
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CheckRegistry {

    private final SkyProtect plugin;
    /**
     * The outer key is the category each check reports and the inner key is its check name, so a
     * category holds at most one check per name.
     */
    private final Map<EventType, Map<String, BaseCheck>> checksByCategory = Maps.newHashMap();

    /**
     * Replaces any check already stored under the same name in the same category.
     */
    public void addCheck(BaseCheck check) {
        getCategoryMap(check.getCategory()).put(check.getCheckName(), check);
    }

    /**
     * Uses the two-argument Map.remove, so the entry is removed only if the stored check equals
     * the given one by equals. A different instance under the same name stays unless BaseCheck's
     * equals treats the two as equal.
     */
    public void removeCheck(BaseCheck check) {
        getCategoryMap(check.getCategory()).remove(check.getCheckName(), check);
    }

    /**
     * Only makes sure the category map exists; the check itself is not stored.
     */
    public void ensureCategory(BaseCheck check) {
        getCategoryMap(check.getCategory());
    }

    public Map<String, BaseCheck> getCategoryMap(EventType type) {
        // computeIfAbsent inserts an empty map for an unseen type, so the result is never null and
        // writes to it go straight into the registry.
        return checksByCategory.computeIfAbsent(type, k -> Maps.newHashMap());
    }

    public Collection<BaseCheck> getChecksOf(EventType type) {
        // Returns the live values view, so later adds and removes show through it, and removing
        // from it removes from the registry.
        return getCategoryMap(type).values();
    }

    public Collection<BaseCheck> getAllChecks() {
        // Builds a fresh list, so callers may change it without touching the registry.
        List<BaseCheck> checks = Lists.newArrayList();
        checksByCategory.values().forEach(checks2 -> checks.addAll(checks2.values()));
        // Sorts by ascending priority. List.sort is stable, so checks with equal priority keep the
        // hash-map iteration order, which is not fixed; for example, priorities 3, 1, 3 come out
        // as 1, 3, 3.
        checks.sort(Comparator.comparingInt(check -> check.getCategory().getPriority()));
        return checks;
    }

    public void applyChecks() {
        // With the debug flag set, every enabled check is removed again right after being added
        boolean debug = ServerConfig.debug;
        // In debug mode FastLadder is never added, and this method bumps flagCount once per call.
        if (debug) {
            BaseCheck.flagCount++;
            removeCheck(new FastLadderCheck(this.plugin));
        } else if (ConfigValue.CHECK_FASTLADDER.isEnabled()) {
            addCheck(new FastLadderCheck(this.plugin));
        } else {
            removeCheck(new FastLadderCheck(this.plugin));
        }
        // Each remaining block follows one pattern: an enabled check is added and then removed
        // again in debug mode, and a disabled one is removed. Whether a check ends up absent
        // depends on removeCheck matching the freshly built instance.
        if (ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS.isEnabled()) {
            addCheck(new ImpossibleMovementCheck(this.plugin));
            if (debug) {
                removeCheck(new ImpossibleMovementCheck(this.plugin));
            }
        } else {
            removeCheck(new ImpossibleMovementCheck(this.plugin));
        }
        if (ConfigValue.CHECK_INVALID_LOCATION.isEnabled()) {
            addCheck(new InvalidLocationCheck(this.plugin));
            if (debug) {
                removeCheck(new InvalidLocationCheck(this.plugin));
            }
        } else {
            removeCheck(new InvalidLocationCheck(this.plugin));
        }
        if (ConfigValue.CHECK_NOWEB.isEnabled()) {
            addCheck(new NoWebCheck(this.plugin));
            if (debug) {
                removeCheck(new NoWebCheck(this.plugin));
            }
        } else {
            removeCheck(new NoWebCheck(this.plugin));
        }
        if (ConfigValue.CHECK_SPEED_FLY.isEnabled()) {
            addCheck(new SpeedFlyCheck(this.plugin));
            if (debug) {
                removeCheck(new SpeedFlyCheck(this.plugin));
            }
        } else {
            removeCheck(new SpeedFlyCheck(this.plugin));
        }
        if (ConfigValue.CHECK_GROUND_SPOOF.isEnabled()) {
            addCheck(new GroundSpoofCheck(this.plugin));
            if (debug) {
                removeCheck(new GroundSpoofCheck(this.plugin));
            }
        } else {
            removeCheck(new GroundSpoofCheck(this.plugin));
        }
        if (ConfigValue.CHECK_STEP.isEnabled()) {
            addCheck(new StepCheck(this.plugin));
            if (debug) {
                removeCheck(new StepCheck(this.plugin));
            }
        } else {
            removeCheck(new StepCheck(this.plugin));
        }
        if (ConfigValue.CHECK_TIMER.isEnabled()) {
            addCheck(new TimerCheck(this.plugin));
            if (debug) {
                removeCheck(new TimerCheck(this.plugin));
            }
        } else {
            removeCheck(new TimerCheck(this.plugin));
        }
        if (ConfigValue.CHECK_SLIMEJUMP.isEnabled()) {
            addCheck(new SlimeJumpCheck(this.plugin));
            if (debug) {
                removeCheck(new SlimeJumpCheck(this.plugin));
            }
        } else {
            removeCheck(new SlimeJumpCheck(this.plugin));
        }
        if (ConfigValue.CHECK_NOFALL.isEnabled()) {
            addCheck(new NoFallCheck(this.plugin));
            if (debug) {
                removeCheck(new NoFallCheck(this.plugin));
            }
        } else {
            removeCheck(new NoFallCheck(this.plugin));
        }
        if (ConfigValue.CHECK_INVALIDPITCH.isEnabled()) {
            addCheck(new PitchCheck(this.plugin));
            if (debug) {
                removeCheck(new PitchCheck(this.plugin));
            }
        } else {
            removeCheck(new PitchCheck(this.plugin));
        }
        if (ConfigValue.CHECK_INVWALK.isEnabled()) {
            addCheck(new InventoryWalkCheck(this.plugin));
            if (debug) {
                removeCheck(new InventoryWalkCheck(this.plugin));
            }
        } else {
            removeCheck(new InventoryWalkCheck(this.plugin));
        }
        if (ConfigValue.CHECK_COMBAT_HACKS.isEnabled()) {
            addCheck(new ReachCheck(this.plugin));
            if (debug) {
                removeCheck(new ReachCheck(this.plugin));
            }
        } else {
            removeCheck(new ReachCheck(this.plugin));
        }
        if (ConfigValue.CHECK_NOSLOWDOWN.isEnabled()) {
            addCheck(new NoSlowdownCheck(this.plugin));
            if (debug) {
                removeCheck(new NoSlowdownCheck(this.plugin));
            }
        } else {
            removeCheck(new NoSlowdownCheck(this.plugin));
        }
        if (ConfigValue.CHECK_CRITICALS.isEnabled()) {
            addCheck(new CriticalsCheck(this.plugin));
            if (debug) {
                removeCheck(new CriticalsCheck(this.plugin));
            }
        } else {
            removeCheck(new CriticalsCheck(this.plugin));
        }
    }

    public void clearAll() {
        // Drops the category maps as well, unlike removeAllChecks.
        checksByCategory.clear();
    }

    public void removeAllChecks() {
        // Iterates the sorted copy from getAllChecks, so removing entries inside the loop does not
        // disturb iteration; the emptied category maps stay in place.
        for (BaseCheck check : getAllChecks()) {
            getCategoryMap(check.getCategory()).remove(check.getCheckName(), check);
        }
    }

    /**
     * Names the constructor parameter through java.beans for tools that map properties to
     * constructor arguments.
     */
    @ConstructorProperties({"skyprotect"})
    public CheckRegistry(SkyProtect plugin) {
        this.plugin = plugin;
    }
}
