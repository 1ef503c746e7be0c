import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The sneak-chat kick, the bow-spam block and the combat auto-kick, each behind its switch.
 */
public class ListenersTest extends PluginTestBase {

    /**
     * Players joined before this call belong to the stopped server, so callers join a new player
     * afterwards.
     */
    private void setSwitch(ConfigValue type, boolean on) throws IOException {
        type.setEnabled(on);
        ConfigValue.save();
        restart();
    }

    /**
     * Bob stands at z 6.7, six blocks along z from a ready player at 0.5 64 0.7, and is attacked
     * twice from there.
     */
    private void reachCheat(Player player) {
        Player far = ready("Bob");
        far.teleport(new Location(server.getWorld(), 0.5, 64, 6.7));
        server.attack(player, far);
        server.attack(player, far);
    }

    @Test
    public void sneakingChatIsCancelledAndKicked() throws IOException {
        Player player = server.join("Steve");
        server.chat(player, "hello");
        // Before sneaking, chat is printed unchanged.
        assertTrue(output().contains("Steve: hello"));
        player.setSneaking(true);
        server.chat(player, "hi");
        // chat arrives off the main thread, so the kick waits for the next tick
        server.tick(1);
        assertTrue(output(), output().contains("Steve kicked: AutoSneak"));
        assertTrue(output().contains("Steve's message cancelled"));
        assertFalse(player.isOnline());

        // With the switch off, the same sneaking chat goes through.
        setSwitch(ConfigValue.CHECK_AUTOSNEAK, false);
        Player other = server.join("Alex");
        other.setSneaking(true);
        server.chat(other, "hi");
        assertTrue(output().contains("Alex: hi"));
    }

    @Test
    public void fullForceShotsUnder500MillisAreBlocked() throws IOException, InterruptedException {
        Player player = server.join("Steve");
        // Two full-force shots back to back put the second inside 500 ms of the first.
        server.shoot(player, 1.0f);
        server.shoot(player, 1.0f);
        assertTrue(output().contains("Steve's shot cancelled, arrow removed"));
        // Clears the earlier cancellation so the assertFalse below only sees the shots that
        // follow.
        clearOutput();
        // The half-force shot and the two full-force shots, each 510 ms after the one before (just
        // over the 500 ms limit), all pass.
        server.shoot(player, 0.5f);
        Thread.sleep(510);
        server.shoot(player, 1.0f);
        Thread.sleep(510);
        server.shoot(player, 1.0f);
        assertFalse(output().contains("cancelled"));
        // the last allowed shot is the one the next is measured from
        server.shoot(player, 1.0f);
        assertTrue(output().contains("Steve's shot cancelled"));

        // With the switch off, the same back-to-back shots pass.
        setSwitch(ConfigValue.CHECK_FASTBOW, false);
        Player other = server.join("Alex");
        server.shoot(other, 1.0f);
        server.shoot(other, 1.0f);
        assertFalse(output().contains("Alex's shot cancelled"));
    }

    @Test
    public void autoKickKicksForTheCombatCheckOnlyWhileOn() throws IOException {
        // With the autokick switch as it stands, the attack is only cancelled and Steve stays
        // online.
        Player player = ready("Steve");
        reachCheat(player);
        assertTrue(output().contains("Steve's attack on Bob cancelled"));
        assertTrue(player.isOnline());

        // Turning KILLAURA_AUTOKICK on makes the same attacks kick with the CombatHacks reason.
        setSwitch(ConfigValue.KILLAURA_AUTOKICK, true);
        Player other = ready("Alex");
        reachCheat(other);
        assertTrue(output().contains("Alex kicked: CombatHacks"));
        assertFalse(other.isOnline());
    }
}
