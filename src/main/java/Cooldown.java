/*
 * Counts down from a reset amount by one per tick, never below zero, and counts as active while
 * above zero.
 */
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class Cooldown {
    private final int resetAmount;
    int count;
    public static boolean enabled;

    void tick() {
        count--;
        // Clamping at zero means extra ticks after expiry leave the count at zero, so it stays
        // inactive rather than going negative.
        count = (count < 0) ? 0 : count;
    }

    public void setCountNow(int amount) {
        this.count = amount;
    }

    public void reset() {
        setCount(this.resetAmount);
    }

    void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isActive() {
        return this.count > 0;
    }

}
