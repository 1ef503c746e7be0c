// Stand-in for the Bukkit server API (not the real server): a titled inventory holding items by slot.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final Object holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(Object holder, int size, String title) {
        if (size <= 0) {
            throw new IllegalArgumentException("inventory size must be positive: " + size);
        }
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public Object getHolder() {
        return holder;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return Arrays.copyOf(items, items.length);
    }

    public void clear() {
        Arrays.fill(items, null);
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
