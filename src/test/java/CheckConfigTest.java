/*
 * Tests the checks.json file and the CheckRegistry rules it drives. These tests read and rewrite
 * the file, restart the plug-in, and then look for a check by name in the live registry. They also
 * feed a SpeedFly cheat and see whether the check flags it. registryRules works on a separate
 * registry to test replacement, equality-based removal, ordering by category and applyChecks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.io.Files;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The check switches in the config file, and the rules of the check registry they drive.
 */
public class CheckConfigTest extends PluginTestBase {

    /**
     * The file lives in the plug-in's data folder. Each test edits it and then calls restart or
     * register to make the plug-in read it again.
     */
    private File configFile() {
        return new File(plugin.getDataFolder(), "checks.json");
    }

    private JsonObject readConfig() throws IOException {
        return new JsonParser().parse(Files.toString(configFile(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void writeConfig(String json) throws IOException {
        Files.write(json, configFile(), StandardCharsets.UTF_8);
    }

    /**
     * A name search over every registered check, so it also finds checks named in the config
     * rather than by class.
     */
    private boolean registered(String name) {
        for (BaseCheck check : plugin.getCheckRegistry().getAllChecks()) {
            if (check.getCheckName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ready leaves the player at z 0.7, as speedAndFly in ChecksTest shows. A move to z 3.7 covers
     * 3 blocks, far above SpeedFly's 0.7 limit at the default walk speed.
     */
    private void speedCheat(String name) {
        Player player = ready(name);
        step(player, 0.5, 64, 3.7, true);
    }

    @Test
    public void firstStartWritesEveryDefault() throws IOException {
        // 15 is the number of checks with every switch on. The config must hold exactly one entry
        // per ConfigValue.
        assertTrue(output().contains("Enabled with 15 checks"));
        JsonObject config = readConfig();
        assertEquals(ConfigValue.values().length, config.entrySet().size());
        assertTrue(config.get("check_speed_fly").getAsBoolean());
        assertEquals("SpeedFly", config.get("check_speed_fly_name").getAsString());
        assertFalse(config.get("killaura_autokick").getAsBoolean());
    }

    @Test
    public void switchInTheFileTurnsTheCheckOffAndOnAcrossRestarts() throws IOException {
        // The replace matches the compact form that Gson's toString writes, with no spaces around
        // the colon. If the text ever differs, the file is left unchanged and the later asserts
        // catch it.
        writeConfig(readConfig().toString().replace("\"check_speed_fly\":true", "\"check_speed_fly\":false"));
        restart();
        assertFalse(registered("SpeedFly"));
        speedCheat("Steve");
        // The failure message is the whole output, so a wrong flag shows what was logged.
        assertFalse(output(), failedAny());

        // Turning the switch back on and restarting must register SpeedFly again. A second player,
        // Alex, is used so the check's state from Steve does not carry over.
        writeConfig(readConfig().toString().replace("\"check_speed_fly\":false", "\"check_speed_fly\":true"));
        restart();
        speedCheat("Alex");
        assertTrue(output().contains("Alex failed SpeedFly"));
    }

    @Test
    public void menuSequenceRemovesTheCheckAtOnceAndSavesIt() throws IOException {
        // Repeats what the menu does: flip the switch in memory, save all current states, then
        // reload the file with register. The check must be gone both from the registry and from
        // the file.
        ConfigValue.CHECK_SPEED_FLY.setEnabled(false);
        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
        ConfigManager.getInstance().register();
        assertFalse(registered("SpeedFly"));
        assertFalse(readConfig().get("check_speed_fly").getAsBoolean());
        speedCheat("Steve");
        assertFalse(failedAny());
    }

    @Test
    public void missingKeyGivesItsDefault() throws IOException {
        // The file holds only the Step keys. On restart those keys are taken from the file, and
        // every other key gets its default, which is then written back to the file.
        writeConfig("{\"check_step\": false, \"check_step_name\": \"Stair\"}");
        restart();
        assertFalse(ConfigValue.CHECK_STEP.isEnabled());
        assertEquals("Stair", ConfigValue.CHECK_STEP_NAME.asString());
        assertTrue(ConfigValue.CHECK_NOFALL.isEnabled());
        assertEquals("NoFall", ConfigValue.CHECK_NOFALL_NAME.asString());
        assertTrue(readConfig().get("check_nofall").getAsBoolean());
        // a section that the file lacks reads as empty
        ConfigSection section = ConfigRegistry.getInstance().lookup(ConfigType.CHECKS.getConfigFile());
        // A lookup for a section the file lacks gives an empty key set, not null.
        assertTrue(section.getSection("absent").getKeys(false).isEmpty());
    }

    @Test
    public void registryRules() {
        // A fresh registry separate from the plug-in's, so these edits do not touch the running
        // checks.
        CheckRegistry registry = new CheckRegistry(plugin);
        // same name in a category replaces
        registry.addCheck(new StepCheck(plugin));
        // Adding a second StepCheck in the same category replaces the first one rather than adding
        // another.
        registry.addCheck(new StepCheck(plugin));
        assertEquals(1, registry.getChecksOf(EventType.MOVE_EVENT).size());

        // only the equal check is removed, not another class under the same name
        registry.removeCheck(new BaseCheck(plugin, EventType.MOVE_EVENT, "Step") {
            public boolean check(CheckData data) {
                return false;
            }

            public boolean revert(CheckData data) {
                return false;
            }
        });
        // The anonymous check has the same category and name, but it is not equal to a StepCheck,
        // so nothing is removed. A new StepCheck instance is equal to the stored one, so removal
        // does not require the same object.
        assertEquals(1, registry.getChecksOf(EventType.MOVE_EVENT).size());
        registry.removeCheck(new StepCheck(plugin));
        assertTrue(registry.getChecksOf(EventType.MOVE_EVENT).isEmpty());

        // sorted by category priority
        registry.addCheck(new InventoryWalkCheck(plugin));
        registry.addCheck(new ReachCheck(plugin));
        registry.addCheck(new InvalidLocationCheck(plugin));
        registry.addCheck(new TimerCheck(plugin));
        List<EventType> order = new ArrayList<>();
        registry.getAllChecks().forEach(check -> order.add(check.getCategory()));
        // The checks were added in a different order, yet getAllChecks returns them by category
        // priority: pre-move, move, entity use, inventory.
        assertEquals(EventType.PRE_MOVE_EVENT, order.get(0));
        assertEquals(EventType.MOVE_EVENT, order.get(1));
        assertEquals(EventType.ENTITY_USE_EVENT, order.get(2));
        assertEquals(EventType.INVENTORY_EVENT, order.get(3));

        // applyChecks removes a switched-off check
        registry.clearAll();
        registry.applyChecks();
        // After clearAll, applyChecks registers the 15 enabled checks. Switching NoWeb off and
        // applying again leaves 14.
        assertEquals(15, registry.getAllChecks().size());
        ConfigValue.CHECK_NOWEB.setEnabled(false);
        registry.applyChecks();
        assertEquals(14, registry.getAllChecks().size());
    }
}
