/*
 * Defines the plug-in's top-level menu page, which SkyProtect's command opens. It holds one
 * compass whose click opens FeatureMenu's menu. update does nothing, so the page keeps what setup
 * placed.
 */
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ResetAction implements MenuPage {
    /**
     * Built once when the class loads, in a grid of 3 rows by 9 columns, with a single ResetAction
     * instance as its page.
     */
    public static final Menu menu = Menu.builder()
            .name("skyprotect")
            .title("SkyProtect")
            .size(3, 9)
            .page(new ResetAction())
            .build();

    @Override
    public void setup(Player player, MenuInventory inventory) {
        inventory.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.COMPASS).withDisplayName("Checks").build(),
                event -> FeatureMenu.menu.open(player)));
    }

    @Override
    public void update(Player player, MenuInventory inventory) {
    }
}
