// Stand-in for the Bukkit server API (not the real server): a flat world, stone below y 64, air above, plus placed blocks.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private static final int BORDER = 30000000;

    // Every block asked for or set so far, keyed by itself (Block equality is by world and coordinates).
    private final Map<Block, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        if (Math.abs(x) > BORDER || Math.abs(z) > BORDER) {
            throw new IllegalArgumentException("outside the world");
        }
        Block probe = new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR);
        Block known = blocks.putIfAbsent(probe, probe);
        return known != null ? known : probe;
    }
}
