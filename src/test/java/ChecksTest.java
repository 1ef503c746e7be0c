/*
 * Runs each check against a made-up cheat built from scripted moves, attacks, clicks and placed
 * blocks. Each test asserts the check's name in the failure log and the resulting setback or
 * cancel. Where there is a nearby legitimate move, it runs first and must flag nothing. ready
 * places the player at (0.5, 64, 0.7), the point several setbacks return to.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * Each check flags its made-up cheat and sets back, and lets the nearest legitimate move through.
 */
public class ChecksTest extends PluginTestBase {

    @Test
    public void walkingAndJumpingFlagNothing() {
        Player player = ready("Steve");
        walk(player);
        assertFalse(output(), failedAny());
    }

    @Test
    public void groundSpoof() {
        Player player = ready("Steve");
        for (int i = 1; i <= 5; i++) {
            // Five moves at y 64.42, which is off the ground, each claiming to be on the ground.
            step(player, 0.5, 64.42, 0.7 + 0.1 * i, true);
        }
        assertTrue(failed(player, "GroundSpoof"));
        assertTrue(output().contains("Steve teleported to"));
    }

    @Test
    public void invalidLocation() {
        Player player = ready("Steve");
        // An x of 40,000,000 is flagged, and the player is put back at the ready point x 0.5, z
        // 0.7.
        step(player, 40000000, 64, 0.7, true);
        assertTrue(failed(player, "InvalidLocation"));
        assertEquals(0.7, player.getLocation().getZ(), 1e-6);
        assertEquals(0.5, player.getLocation().getX(), 1e-6);
    }

    @Test
    public void inventoryWalk() throws InterruptedException {
        Player player = ready("Steve");
        Thread.sleep(100);
        server.openOwnInventory(player);
        // A click while standing still is allowed. After a 0.2 move, the same click is flagged and
        // the inventory is closed.
        server.click(player, 5, false);
        assertFalse(failed(player, "InventoryWalk"));

        step(player, 0.5, 64, 0.9, true);
        server.openOwnInventory(player);
        server.click(player, 5, false);
        assertTrue(failed(player, "InventoryWalk"));
        assertTrue(output().contains("Steve closed inventory"));
    }

    @Test
    public void noFall() {
        Player player = ready("Steve");
        // The 10 ticks let the teleport exemption pass. The first fall step claims air, and the
        // rest claim ground while dropping from 79.5 to 75.9. That is flagged, and 2 fall damage
        // is applied.
        player.teleport(new Location(server.getWorld(), 0.5, 80, 0.7));
        server.tick(10);
        double[] fall = {79.5, 78.9, 78.1, 77.1, 75.9};
        for (int i = 0; i < fall.length; i++) {
            step(player, 0.5, fall[i], 0.7, i > 0);
        }
        assertTrue(failed(player, "NoFall"));
        assertTrue(output().contains("Steve takes 2 fall damage"));
    }

    @Test
    public void noSlowdown() {
        Player player = ready("Steve");
        player.setSneaking(true);
        // While sneaking, two moves of 0.06 pass. A move of 0.30 is flagged and sets back to z
        // 0.82.
        step(player, 0.5, 64, 0.76, true);
        step(player, 0.5, 64, 0.82, true);
        assertFalse(output(), failedAny());
        step(player, 0.5, 64, 1.12, true);
        assertTrue(failed(player, "NoSlowdown"));
        assertEquals(0.82, player.getLocation().getZ(), 1e-6);
    }

    @Test
    public void invalidPitch() {
        Player player = ready("Steve");
        // A pitch of exactly 90 passes. 100 is flagged, and the cancelled move leaves the pitch
        // within plus or minus 90.
        server.move(player, 0.5, 64, 0.8, 0, 90, true);
        assertFalse(output(), failedAny());
        server.move(player, 0.5, 64, 0.9, 0, 100, true);
        assertTrue(failed(player, "InvalidPitch"));
        assertTrue(output().contains("Steve move cancelled"));
        assertTrue(Math.abs(player.getLocation().getPitch()) <= 90);
    }

    @Test
    public void reachAndCriticals() {
        Player player = ready("Steve");
        Player near = ready("Alex");
        // Alex stands at the same ready point, so two hits flag nothing.
        server.attack(player, near);
        server.attack(player, near);
        assertFalse(output(), failedAny());

        // a hit claiming to be in the air while standing on the ground
        step(player, 0.5, 64, 0.8, false);
        server.attack(player, near);
        assertTrue(failed(player, "Criticals"));

        Player far = ready("Bob");
        // Bob is at z 6.7, 5.9 blocks from Steve at z 0.8. Two hits at that range are flagged as
        // CombatHacks and cancelled.
        far.teleport(new Location(server.getWorld(), 0.5, 64, 6.7));
        server.attack(player, far);
        server.attack(player, far);
        assertTrue(failed(player, "CombatHacks"));
        assertTrue(output().contains("Steve's attack on Bob cancelled"));
    }

    @Test
    public void step() {
        Player player = ready("Steve");
        server.place(null, 0, 64, 1, Material.STONE);
        server.place(null, 0, 64, 2, Material.STONE);
        // A legitimate jump onto the one-block stone: the player rises 0.42, 0.75, 1.0 and then
        // stays level. Ground is claimed only at y 65, and z advances 0.2 per move.
        double[] jump = {64.42, 64.75, 65.0, 65.0};
        for (int i = 0; i < jump.length; i++) {
            step(player, 0.5, jump[i], 0.8 + 0.2 * i, jump[i] == 65.0);
        }
        assertFalse(output(), failedAny());
        server.place(null, 0, 65, 2, Material.STONE);
        // With a second stone on top, a single on-ground move up a full block to y 66 is flagged
        // and set back to y 65.
        step(player, 0.5, 66, 1.75, true);
        assertTrue(failed(player, "Step"));
        assertEquals(65.0, player.getLocation().getY(), 1e-6);
    }

    @Test
    public void timer() {
        Player player = ready("Steve");
        for (int i = 1; i <= 25; i++) {
            // 25 moves of 0.01 each, sent with no server ticks between them, are flagged by Timer
            // for their rate, not their distance.
            step(player, 0.5, 64, 0.7 + 0.01 * i, true);
        }
        assertTrue(failed(player, "Timer"));
        assertTrue(output().contains("Steve move cancelled"));
    }

    @Test
    public void fastLadder() {
        Player player = ready("Steve");
        for (int y = 64; y < 70; y++) {
            server.place(null, 0, y, 0, Material.LADDER);
        }
        double y = 64;
        // Rises of 0.42, 0.33, 0.25 and 0.17, then three of 0.1176, bring y from 64 to 65.5228,
        // which passes. The next rise of 0.5 is flagged and set back to that y.
        for (double rise : new double[] {0.42, 0.33, 0.25, 0.17, 0.1176, 0.1176, 0.1176}) {
            y += rise;
            step(player, 0.5, y, 0.7, false);
        }
        assertFalse(output(), failedAny());
        step(player, 0.5, y + 0.5, 0.7, false);
        assertTrue(failed(player, "FastLadder"));
        assertEquals(y, player.getLocation().getY(), 1e-6);
    }

    @Test
    public void impossibleMovements() {
        Player player = ready("Steve");
        player.setSprinting(true);
        // A sprinting move of 0.28 passes. The player then sneaks while still sprinting, and a
        // move of 0.05 is flagged and set back to z 0.98.
        step(player, 0.5, 64, 0.98, true);
        assertFalse(output(), failedAny());
        player.setSneaking(true);
        step(player, 0.5, 64, 1.03, true);
        assertTrue(failed(player, "ImpossibleMovements"));
        assertEquals(0.98, player.getLocation().getZ(), 1e-6);
    }

    @Test
    public void noWeb() {
        Player player = ready("Steve");
        server.place(null, 0, 64, 1, Material.WEB);
        // at z = 0.7 the side only touches the web, so the move into it is at full speed
        step(player, 0.5, 64, 0.9, true);
        for (int i = 1; i <= 4; i++) {
            // Four moves of 0.05 inside the web stay under NoWebCheck's 0.1 limit and bring z to
            // 1.1. The move of 0.25 to z 1.35 is then flagged and set back to 1.1.
            step(player, 0.5, 64, 0.9 + 0.05 * i, true);
        }
        assertFalse(output(), failedAny());
        step(player, 0.5, 64, 1.35, true);
        assertTrue(failed(player, "NoWeb"));
        assertEquals(1.1, player.getLocation().getZ(), 1e-6);
    }

    @Test
    public void speedAndFly() {
        Player player = ready("Steve");
        // A 3-block horizontal move is flagged and set back to z 0.7.
        step(player, 0.5, 64, 3.7, true);
        assertTrue(failed(player, "SpeedFly"));
        assertEquals(0.7, player.getLocation().getZ(), 1e-6);

        server.tick(10);
        clearOutput();
        // Rising 0.42 per move, the fourth move reaches 1.68 above y 64 while still rising, past
        // SpeedFlyCheck's 1.3 jump height. The air moves claim no ground.
        double[] rise = {64.42, 64.84, 65.26, 65.68, 65.68};
        for (double y : rise) {
            step(player, 0.5, y, 0.7, false);
        }
        assertTrue(failed(player, "SpeedFly"));
        // flags within 20 seconds of each other add up
        CheckTracker tracker = plugin.getDataManager().getData(player).getViolations().getTracker(new SpeedFlyCheck(plugin));
        assertEquals(2, tracker.getViolations());
    }

    @Test
    public void slimeJump() {
        Player player = ready("Steve");
        server.place(null, 0, 64, 0, Material.SLIME_BLOCK);
        player.teleport(new Location(server.getWorld(), 0.5, 65, 0.7));
        server.tick(10);
        // Standing on slime at y 65, a rise of 0.8 passes because the block below is slime.
        step(player, 0.5, 65.8, 0.7, false);
        assertFalse(output(), failedAny());

        Player other = ready("Alex");
        // Alex has no slime below, and the same 0.8 rise is above SlimeJumpCheck's limit of 0.43
        // with no jump modifier. It is flagged and set back to y 64.
        step(other, 0.5, 64.8, 0.7, false);
        assertTrue(failed(other, "SlimeJump"));
        assertEquals(64.0, other.getLocation().getY(), 1e-6);
    }

    @Test
    public void checkPermissionSkipsTheCheck() {
        Player player = ready("Steve");
        // With this permission, the 3-block move that speedAndFly shows being flagged now passes.
        player.givePermission("speedfly");
        step(player, 0.5, 64, 3.7, true);
        assertFalse(output(), failedAny());
    }
}
