// Stand-in for the Bukkit server API (not the real server): an enchantment (a type only here).
package org.bukkit.enchantments;

public class Enchantment {
}
