import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class MenuInventory {
    private static final Map<UUID, MenuInventory> openMenus = new HashMap<>();

    private final Menu menu;
    private final Player player;
    private final Inventory inventory;
    private final ItemFactory[] items;
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<String, MenuLabel> labels = new HashMap<>();

    MenuInventory(Menu menu, Player player) {
        this.menu = menu;
        this.player = player;
        this.inventory = Bukkit.createInventory(null, menu.getRows() * menu.getColumns(), menu.getTitle());
        this.items = new ItemFactory[inventory.getSize()];
    }

    public void setItem(int row, int column, ItemFactory item) {
        setItem(row * menu.getColumns() + column, item);
    }

    void setItem(int slot, ItemFactory item) {
        items[slot] = item;
        inventory.setItem(slot, item != null ? item.getItem() : null);
    }

    public void fill(ItemFactory item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                setItem(slot, item);
            }
        }
    }

    public void addItem(ItemFactory item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                setItem(slot, item);
                return;
            }
        }
    }

    public void addLabel(String name, Alignment alignment, int row, int column) {
        boolean horizontal = alignment == Alignment.HORIZONTAL;
        int length = horizontal ? menu.getColumns() - column : menu.getRows() - row;
        int[] slots = new int[Math.max(length, 0)];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = horizontal ? row * menu.getColumns() + column + i : (row + i) * menu.getColumns() + column;
        }
        labels.put(name, new MenuLabel(this, slots));
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(String key, T def) {
        return (T) properties.getOrDefault(key, def);
    }

    public void put(String key, Object value) {
        properties.put(key, value);
    }

    public Optional<MenuLabel> find(String name) {
        return Optional.ofNullable(labels.get(name));
    }

    void show() {
        player.openInventory(inventory);
        openMenus.put(player.getUniqueId(), this);
    }

    static void close(Menu menu, Player player) {
        MenuInventory open = openMenus.get(player.getUniqueId());
        if (open != null && open.menu == menu) {
            player.closeInventory();
            openMenus.remove(player.getUniqueId(), open);
        }
    }

    public static void handleClick(InventoryClickEvent event) {
        MenuInventory open = openMenus.get(event.getWhoClicked().getUniqueId());
        if (open == null || event.getInventory() != open.inventory || event.getClickedInventory() != open.inventory) {
            return;
        }
        int slot = event.getSlot();
        if (slot < 0 || slot >= open.items.length) {
            return;
        }
        if (open.menu.isCancellable()) {
            event.setCancelled(true);
        }
        ItemFactory item = open.items[slot];
        if (item != null && item.getHandler() != null) {
            item.getHandler().accept(event);
        }
    }

    public static void handleClose(InventoryCloseEvent event) {
        UUID id = event.getPlayer().getUniqueId();
        MenuInventory open = openMenus.get(id);
        if (open != null && open.inventory == event.getInventory()) {
            openMenus.remove(id);
        }
    }

    public static void updateAll() {
        for (MenuInventory open : new ArrayList<>(openMenus.values())) {
            UUID id = open.player.getUniqueId();
            if (openMenus.get(id) != open) {
                continue;
            }
            if (!open.player.isOnline()) {
                openMenus.remove(id);
                continue;
            }
            open.menu.getPage().update(open.player, open);
        }
    }
}
