/*
 * Tests the pieces the checks are built on. It covers a tracker's streak within a time interval, a
 * tick-driven Cooldown, the join, teleport and knock-back windows in which moves go unflagged, and
 * angle wrap-around in PositionUtil.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The rules the checks rest on: streaks, cooldowns, exemption windows and angles.
 */
public class CheckRulesTest extends PluginTestBase {

    @Test
    public void trackerStreakCountsCallsWithinTheIntervalAndRestartsAfterAGap() throws InterruptedException {
        CheckData data = plugin.getDataManager().getData(ready("Steve"));
        CheckTracker tracker = data.getViolations().getTracker(new TimerCheck(plugin));
        // Three quick calls within 500 ms build a streak of 1, 2, 3. After a 60 ms pause, a call
        // with a 50 ms interval starts again at 1.
        assertEquals(1, tracker.checkElapsed(data, 500L));
        assertEquals(2, tracker.checkElapsed(data, 500L));
        assertEquals(3, tracker.checkElapsed(data, 500L));
        Thread.sleep(60);
        assertEquals(1, tracker.checkElapsed(data, 50L));
        tracker.resetStreak();
        // resetStreak clears the count, so the next increment returns 1.
        assertEquals(1, tracker.incrementStreak());
    }

    @Test
    public void cooldownDrainsOneATickAndStopsAtZero() {
        Cooldown cooldown = new Cooldown(2);
        // A new Cooldown starts at 0, and a tick at 0 leaves it at 0 rather than going negative.
        cooldown.tick();
        assertEquals(0, cooldown.getCount());
        cooldown.reset();
        // reset makes it active again. Two ticks of a Cooldown(2) use it up.
        assertTrue(cooldown.isActive());
        cooldown.tick();
        cooldown.tick();
        assertFalse(cooldown.isActive());
    }

    @Test
    public void joinTeleportAndKnockBackExemptForTheirTicks() {
        // server.join is used without ready, so the player is still inside the join exemption. A
        // 3-block move is not flagged.
        Player player = server.join("Steve");
        step(player, 0.5, 64, 0.6, true);
        step(player, 0.5, 64, 3.6, true);
        assertFalse("join exemption", failedAny());

        server.tick(5);
        step(player, 0.5, 64, 3.7, true);
        // The velocity set here marks a knock-back, so the next 3-block move is also exempt.
        player.setVelocity(new org.bukkit.util.Vector(0, 0, 1));
        step(player, 0.5, 64, 6.7, true);
        assertFalse("knock-back exemption", failedAny());

        // 12 ticks later every window has ended, and the same kind of 3-block move is flagged as
        // SpeedFly.
        server.tick(12);
        step(player, 0.5, 64, 9.7, true);
        assertTrue(failed(player, "SpeedFly"));
    }

    @Test
    public void anglesWrapAroundTheCircle() {
        PositionUtil util = new PositionUtil();
        // normalizeAngle maps into the range above -180 up to 180: 270 becomes -90, and -180
        // becomes 180.
        assertEquals(-90f, util.normalizeAngle(270f), 1e-4);
        assertEquals(180f, util.normalizeAngle(-180f), 1e-4);
        // The difference goes the short way around the circle and is the same in both orders. 350
        // and 10 are 20 apart, not 340.
        assertEquals(20f, util.angleDifference(350f, 10f), 1e-4);
        assertEquals(20f, util.angleDifference(10f, 350f), 1e-4);
    }
}
