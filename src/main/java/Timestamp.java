/**
 * Records a moment in epoch milliseconds; before the first reset, elapsedMillis measures from
 * zero.
 */
public class Timestamp {
    long time;

    public void reset() {
        this.time = System.currentTimeMillis();
    }

    public long elapsedMillis() {
        return System.currentTimeMillis() - this.time;
    }

    public long getTime() {
        return this.time;
    }
}
