import lombok.Builder;
import lombok.Getter;

import org.bukkit.entity.Player;

@Getter
@Builder
public class Menu {
    private final String name;
    private final Menu parent;
    private final MenuPage page;
    private final String title;
    private final int rows;
    private final int columns;
    @Builder.Default
    private final boolean cancellable = true;

    public void open(Player player) {
        MenuInventory inventory = new MenuInventory(this, player);
        page.setup(player, inventory);
        page.update(player, inventory);
        inventory.show();
    }

    public void close(Player player) {
        MenuInventory.close(this, player);
    }

    public static class MenuBuilder {

        public MenuBuilder size(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
            return this;
        }
    }
}
