import org.bukkit.entity.Player;

public interface MenuPage {

    void setup(Player player, MenuInventory inventory);

    void update(Player player, MenuInventory inventory);
}
