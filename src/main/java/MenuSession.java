import lombok.Getter;

public class MenuSession {
    private final MenuInventory inventory;
    private final int[] slots;
    private final ItemFactory[] cells;
    @Getter
    private int page;

    MenuSession(MenuInventory inventory, int[] slots) {
        this.inventory = inventory;
        this.slots = slots;
        this.cells = new ItemFactory[slots.length];
    }

    public MenuSession setItem(ItemFactory item) {
        if (!isLast()) {
            cells[page] = item;
        }
        return this;
    }

    public void update() {
        if (!isLast()) {
            inventory.setItem(slots[page], cells[page]);
            page++;
        }
    }

    public boolean isLast() {
        return page >= slots.length;
    }
}
