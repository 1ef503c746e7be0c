/*
 * Fluent builder over one ItemStack and the ItemMeta taken from it at construction. Each
 * with-method edits the stack or that meta and returns this. Meta edits and stored enchantments
 * reach the stack only when build adds the enchantments and calls setItemMeta, and build returns
 * that same stack each time.
 */
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {

    private ItemStack itemStack;
    private ItemMeta itemMeta;
    private EnchantmentLevel[] enchantments;

    public ItemBuilder(Material type) {
        this.itemStack = new ItemStack(type);
        this.itemMeta = this.itemStack.getItemMeta();
    }

    public ItemBuilder(Material type, int amount) {
        this.itemStack = new ItemStack(type, amount);
        this.itemMeta = this.itemStack.getItemMeta();
    }

    /**
     * Wraps the given stack itself, so build changes and returns the caller's instance.
     */
    public ItemBuilder(ItemStack item) {
        this.itemStack = item;
        this.itemMeta = item.getItemMeta();
    }

    @Deprecated
    public ItemBuilder(Material type, int amount, byte data) {
        // The data byte is widened and passed as the stack's short damage value.
        this.itemStack = new ItemStack(type, amount, (short) data);
        this.itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilder withDisplayName(String displayName) {
        this.itemMeta.setDisplayName(displayName);
        return this;
    }

    public ItemBuilder withLore(String... lore) {
        this.itemMeta.setLore(Arrays.asList(lore));
        return this;
    }

    public ItemBuilder withAmount(int amount) {
        this.itemStack.setAmount(amount);
        return this;
    }

    /**
     * Replaces any earlier array rather than adding to it. The levels are read only in build, so
     * withLevel calls made before then still take effect.
     */
    public ItemBuilder withEnchantments(EnchantmentLevel... enchantments) {
        this.enchantments = enchantments;
        return this;
    }

    public ItemBuilder withItemFlags(ItemFlag... flags) {
        this.itemMeta.addItemFlags(flags);
        return this;
    }

    /**
     * Throws ClassCastException unless the meta is a SkullMeta; the owner is stored by player
     * name.
     */
    public ItemBuilder withOwnerPlayer(OfflinePlayer player) {
        ((SkullMeta) this.itemMeta).setOwner(player.getName());
        return this;
    }

    public ItemBuilder withOwnerUuid(UUID uuid) {
        ((SkullMeta) this.itemMeta).setOwner(Bukkit.getOfflinePlayer(uuid).getName());
        return this;
    }

    public ItemStack build() {
        if (enchantments != null) {
            for (EnchantmentLevel enchantment : enchantments) {
                // The true flag lets levels exceed the enchantment's normal maximum. Calling build
                // again re-adds these to the same meta.
                itemMeta.addEnchant(enchantment.getEnchantment(), enchantment.getLevel(), true);
            }
        }
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
