/*
 * Holds one enchantment and its level until ItemBuilder.build applies them. The level starts at 0
 * unless a constructor sets it, and withLevel changes this same object and returns it for
 * chaining.
 */
import org.bukkit.enchantments.Enchantment;

public class EnchantmentLevel {
    private Enchantment enchantment;
    private int level = 0;
    final ItemBuilder owner;

    public EnchantmentLevel(ItemBuilder owner, Enchantment enchantment) {
        this.owner = owner;
        this.enchantment = enchantment;
    }

    public EnchantmentLevel(ItemBuilder owner, Enchantment enchantment, int level) {
        this.owner = owner;
        this.enchantment = enchantment;
        this.level = level;
    }

    public EnchantmentLevel withLevel(int level) {
        this.level = level;
        return this;
    }

    public Enchantment getEnchantment() {
        return enchantment;
    }

    public int getLevel() {
        return level;
    }
}
