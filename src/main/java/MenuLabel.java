import lombok.Getter;

public class MenuLabel {
    private final MenuInventory inventory;
    private final int[] slots;
    private final ItemFactory[] cells;
    @Getter
    private int position;

    MenuLabel(MenuInventory inventory, int[] slots) {
        this.inventory = inventory;
        this.slots = slots;
        this.cells = new ItemFactory[slots.length];
    }

    public MenuLabel setItem(ItemFactory item) {
        if (!isLast()) {
            cells[position] = item;
        }
        return this;
    }

    public void update() {
        if (!isLast()) {
            inventory.setItem(slots[position], cells[position]);
            position++;
        }
    }

    public boolean isLast() {
        return position >= slots.length;
    }
}
