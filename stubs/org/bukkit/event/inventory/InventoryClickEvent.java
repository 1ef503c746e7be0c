// Stand-in for the Bukkit server API (not the real server): a player clicks a slot of an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final Player who;
    private final Inventory top;
    private final Inventory clicked;
    private final int slot;
    private final int rawSlot;
    private final boolean right;

    // rawSlot counts through the top inventory, then the player's own; slot is within the clicked inventory.
    public InventoryClickEvent(Player who, Inventory top, Inventory clicked, int slot, int rawSlot, boolean right) {
        this.who = who;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
        this.rawSlot = rawSlot;
        this.right = right;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return top;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public boolean isLeftClick() {
        return !right;
    }

    public boolean isRightClick() {
        return right;
    }
}
