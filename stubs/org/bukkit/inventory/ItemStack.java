// Stand-in for the Bukkit server API (not the real server): a stack of items with optional meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final short damage;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    // A copy: changes show only after setItemMeta.
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
    }

    // What an inventory listing shows: the display name, else the type and its damage value, and the amount.
    @Override
    public String toString() {
        String name = meta != null && meta.hasDisplayName() ? meta.getDisplayName() : type.name() + (damage != 0 ? ":" + damage : "");
        return amount == 1 ? name : name + " x" + amount;
    }
}
