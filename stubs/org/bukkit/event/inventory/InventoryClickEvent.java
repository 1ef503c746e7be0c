// Stand-in for the Bukkit server API (not the real server): a player clicks a slot of an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
    private final Player who;
    private final Inventory top;
    private final Inventory clicked;
    private final int slot;
    private final boolean right;

    // The slot is within the clicked inventory.
    public InventoryClickEvent(Player who, Inventory top, Inventory clicked, int slot, boolean right) {
        this.who = who;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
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

    public boolean isLeftClick() {
        return !right;
    }

    public boolean isRightClick() {
        return right;
    }
}
