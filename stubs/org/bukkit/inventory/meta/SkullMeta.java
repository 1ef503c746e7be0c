// Stand-in for the Bukkit server API (not the real server): the meta of a player head, naming its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
