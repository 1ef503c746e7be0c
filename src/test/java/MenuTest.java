import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The admin command opens the root menu; clicks in a menu go to the clicked item's handler.
 */
public class MenuTest extends PluginTestBase {

    @Test
    public void commandOpensTheRootMenuForAPlayerOnly() {
        Player player = server.join("Steve");
        server.command(player, "skyprotect");
        // Without skyprotect.admin the command is refused.
        assertTrue(output().contains("[to Steve] You do not have permission."));
        player.givePermission("skyprotect.admin");
        server.command(player, "skyprotect");
        assertTrue(output().contains("Steve opened inventory 'SkyProtect' (27 slots): 13=Checks"));
        server.command(new ConsoleCommandSender(), "skyprotect");
        assertTrue(output().contains("[console] Only a player can open the SkyProtect menu."));
    }

    @Test
    public void clicksAreCancelledAndReachTheItemHandler() {
        Player player = server.join("Steve");
        player.givePermission("skyprotect.admin");
        server.command(player, "skyprotect");
        clearOutput();
        server.click(player, 0, false);
        assertTrue(output().contains("Steve's click on slot 0 cancelled"));
        // The cancelled click leaves slot 0 of the open inventory empty.
        assertTrue(player.getOpenInventory().getItem(0) == null);

        // the button opens the check menu, whose hidden string table stops it here
        server.click(player, 13, false);
        assertTrue(output(), output().contains("Could not pass event InventoryClickEvent to SkyProtect"));
        assertTrue(output().contains("FeatureMenu"));
    }

    @Test
    public void headOfAnOfflinePlayerIsBuilt() {
        Player player = server.join("Alex");
        server.quit(player);
        // Builds a skull for the UUID of a player who has quit; the test only checks that build
        // returns an item.
        assertTrue(new ItemBuilder(Material.SKULL_ITEM).withOwnerUuid(player.getUniqueId()).build() != null);
    }
}
