/**
 * Keeps per-check counters: a violation count that flag restarts after 20 seconds without a flag,
 * and a streak that checkElapsed restarts when calls are spaced at least the given gap apart.
 */
public class CheckTracker
{
    private final BaseCheck check;
    private int streak;
    private int violations;
    private long lastViolationTime;
    private long lastCheckTime;

    CheckTracker(BaseCheck check)
    {
        this.check = check;
        this.violations = 0;
        this.lastViolationTime = 0L;
        this.streak = 0;
        this.lastCheckTime = 0L;
    }

    void flag(CheckData data)
    {
        // A flag 20 seconds or more after the last one starts the count again
        if (data.getTimers().elapsed(this.lastViolationTime, System.currentTimeMillis()) >= 20000L) {
            this.violations = 0;
        }
        this.lastViolationTime = System.currentTimeMillis();
        ++this.violations;
    }

    public int getViolations()
    {
        return this.violations;
    }

    public int checkElapsed(CheckData data, long elapsed)
    {
        // Returns the streak after counting this call. With a 1000 ms gap, calls 400 ms apart give
        // 1, 2, 3, and a 1500 ms pause drops it back to 1. The first call starts at 1 because
        // lastCheckTime begins at 0.
        long elapsedTime = data.getTimers().elapsed(this.lastCheckTime, System.currentTimeMillis());
        if (elapsedTime >= elapsed) {
            this.resetStreak();
        }
        this.lastCheckTime = System.currentTimeMillis();
        ++this.streak;
        return this.streak;
    }

    public int incrementStreak()
    {
        ++this.streak;
        return this.streak;
    }

    public void resetStreak()
    {
        this.streak = 0;
    }

    public BaseCheck getCheck()
    {
        return this.check;
    }
}
