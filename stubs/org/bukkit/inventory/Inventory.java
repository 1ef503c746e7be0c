// Stand-in for the Bukkit server API (not the real server): a titled inventory holding items by slot.
package org.bukkit.inventory;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        if (size <= 0) {
            throw new IllegalArgumentException("inventory size must be positive: " + size);
        }
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    // "'title' (N slots): slot=item, ..." over the non-empty slots.
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("'" + title + "' (" + items.length + " slots):");
        String separator = " ";
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(separator).append(slot).append('=').append(items[slot]);
                separator = ", ";
            }
        }
        return text.toString();
    }
}
