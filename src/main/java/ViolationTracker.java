/*
 * Keeps one CheckTracker per check class, created on first use, so instances of the same class
 * share counts.
 */
import com.google.common.collect.Maps;

import java.util.Map;

public class ViolationTracker {
    private final Map<Class<? extends BaseCheck>, CheckTracker> trackers = Maps.newHashMap();

    public CheckTracker getTracker(BaseCheck base) { return trackers.computeIfAbsent(base.getClass(), other -> new CheckTracker(base)); }
    public void recordViolation(CheckData data, BaseCheck base) { getTracker(base).flag(data); }
}
