/*
 * Reports whether any block in a fixed set has a material name containing one of several given
 * substrings.
 */
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.block.Block;

@Getter
@RequiredArgsConstructor
public class BlockMatcher {
    private final Set<Block> blocks;

    public boolean matchesAny(String... type) {
        for (Block b : blocks) {
            for (String s : type) {
                // The test is a case-sensitive substring match, and an empty set or an empty type
                // list yields false.
                if (b.getType().name().contains(s)) {
                    return true;
                }
            }
        }

        return false;
    }
}
