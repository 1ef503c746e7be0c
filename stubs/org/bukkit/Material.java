// Stand-in for the Bukkit server API (not the real server): the block and item types the plug-in uses.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR(false), STONE(true), GRASS(true), DIRT(true), COBBLESTONE(true), WOOD(true), LADDER(false), VINE(false),
    WEB(false), SLIME_BLOCK(true), WATER(false), STATIONARY_WATER(false), LAVA(false), STEP(true),
    WOOD_STAIRS(true), COBBLESTONE_STAIRS(true), STAINED_GLASS_PANE(false), PAPER(false), BOW(false),
    ARROW(false), DIAMOND_SWORD(false), COMPASS(false), BARRIER(true), SKULL_ITEM(false), INK_SACK(false),
    REDSTONE(false), EMERALD(false), BOOK(false), CHEST(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }

    /**
     * A null name gives null here, unlike Bukkit, which rejects null with an exception and also
     * strips non-word characters.
     */
    public static Material matchMaterial(String name) {
        return name == null ? null : getMaterial(name.trim().toUpperCase(Locale.ROOT).replace(' ', '_'));
    }
}
