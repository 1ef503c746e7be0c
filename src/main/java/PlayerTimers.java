/*
 * Groups a player's countdown cooldowns and wall-clock timestamps. tickTimers drains every
 * cooldown by one step together, while the timestamps are left untouched by ticking and move only
 * through their own reset.
 */
import lombok.Getter;

@Getter
public class PlayerTimers {
    private final Cooldown teleportTimer;
    private final Cooldown chatTimer;
    private final Cooldown jumpTimer;
    private final Cooldown swingTimer;
    private final Cooldown sneakTimer;
    private final Cooldown moveTimer;
    private final Cooldown blockTimer;
    private final Cooldown interactTimer;
    private final Cooldown dropTimer;

    private final Timestamp attackStamp;
    private final Timestamp hitStamp;
    private final Timestamp blockStamp;
    private final Timestamp moveStamp;
    private final Timestamp sprintStamp;
    private final Timestamp breakStamp;

    /**
     * Each number is the count a timer returns to on reset, drained by one per tickTimers call.
     */
    public PlayerTimers() {
        this.teleportTimer = new Cooldown(5);
        this.chatTimer = new Cooldown(20);
        this.jumpTimer = new Cooldown(4);
        this.swingTimer = new Cooldown(3);
        this.sneakTimer = new Cooldown(3);
        this.moveTimer = new Cooldown(12);
        this.blockTimer = new Cooldown(8);
        this.interactTimer = new Cooldown(10);
        this.dropTimer = new Cooldown(8);
        this.attackStamp = new Timestamp();
        this.hitStamp = new Timestamp();
        this.blockStamp = new Timestamp();
        this.moveStamp = new Timestamp();
        this.sprintStamp = new Timestamp();
        this.breakStamp = new Timestamp();
    }

    /**
     * Returns time1 minus time, so pass the earlier moment first. Reversed arguments give a
     * negative result, for example elapsed(5000, 2000) is -3000.
     */
    public long elapsed(long time, long time1) {
        return time1 - time;
    }

    public void tickTimers(CheckData data) {
        // Inactive players keep their cooldowns frozen, so a timer set before going inactive still
        // has its count left afterwards.
        if (!data.getPlayerData().isActive()) {
            return;
        }
        // All nine cooldowns drop together, and one call is one step, so jumpTimer needs four
        // calls after a reset to go inactive.
        this.teleportTimer.tick();
        this.chatTimer.tick();
        this.jumpTimer.tick();
        this.swingTimer.tick();
        this.sneakTimer.tick();
        this.moveTimer.tick();
        this.blockTimer.tick();
        this.interactTimer.tick();
        this.dropTimer.tick();
    }
}
