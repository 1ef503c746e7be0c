import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class ItemFactory {
    private final ItemStack item;
    private final Consumer<InventoryClickEvent> handler;

    public static ItemFactory display(ItemStack item) {
        return new ItemFactory(item, null);
    }

    public static ItemFactory clickable(ItemStack item, Consumer<InventoryClickEvent> handler) {
        return new ItemFactory(item, handler);
    }
}
