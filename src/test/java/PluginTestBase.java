/*
 * Base for the plug-in tests. Before each test it sends System.out into a buffer and starts a
 * fresh StandInServer on a temporary folder; after each test it stops the server and restores
 * System.out. Subclasses drive the server, read the buffer with output, and build movement
 * histories with ready, step and walk.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plug-in in the stand-in server for each test and keeps what the server prints.
 */
public abstract class PluginTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StandInServer server;
    protected SkyProtect plugin;
    /**
     * Collects everything printed during the test; output reads it and clearOutput empties it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    @Before
    public void startServer() {
        original = System.out;
        System.setOut(new PrintStream(out, true));
        start();
    }

    @After
    public void stopServer() {
        server.stop();
        // Restored only after stopping, so lines printed while the server shuts down are still
        // captured.
        System.setOut(original);
    }

    private void start() {
        server = new StandInServer(folder.getRoot());
        server.start();
        plugin = (SkyProtect) server.getPlugin();
    }

    /**
     * Uses the same temporary folder, so files saved before, such as the config, are there for the
     * new server.
     */
    protected void restart() {
        server.stop();
        start();
    }

    protected String output() {
        return out.toString();
    }

    protected void clearOutput() {
        out.reset();
    }

    protected boolean failed(Player player, String check) {
        return output().contains("[SkyProtect] " + player.getName() + " failed " + check);
    }

    protected boolean failedAny() {
        // Matches any player and any check, so any printed line containing " failed " counts.
        return output().contains(" failed ");
    }

    /**
     * A joined player past the join exemption, with two moves behind it, at 0.5 64 0.7.
     */
    protected Player ready(String name) {
        Player player = server.join(name);
        server.tick(10);
        // Two ground steps of 0.1 along z give the checks a previous position and a delta.
        step(player, 0.5, 64, 0.6, true);
        step(player, 0.5, 64, 0.7, true);
        return player;
    }

    protected void step(Player player, double x, double y, double z, boolean onGround) {
        server.move(player, x, y, z, player.getLocation().getYaw(), player.getLocation().getPitch(), onGround);
    }

    /**
     * Walks along z from where the player stands: two steps, an ordinary jump, two steps.
     */
    protected void walk(Player player) {
        // Heights above the start y for fourteen moves of 0.2 along z. Only height 0 is on the
        // ground, so the arc from 0.42 up to 1.25 and back is airborne, and the walk ends 2.8
        // blocks further along z.
        double[] heights = {0, 0, 0.42, 0.75, 1.0, 1.17, 1.25, 1.17, 1.0, 0.75, 0.42, 0, 0, 0};
        double x = player.getLocation().getX();
        double y = player.getLocation().getY();
        double z = player.getLocation().getZ();
        for (int i = 0; i < heights.length; i++) {
            boolean ground = heights[i] == 0;
            // z is taken from the start, not from the last step, e.g. the third move lands at
            // start z plus 0.6.
            step(player, x, y + heights[i], z + 0.2 * (i + 1), ground);
        }
    }
}
