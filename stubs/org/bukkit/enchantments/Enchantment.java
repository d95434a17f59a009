// Stand-in for Bukkit 1.8's org.bukkit.enchantments.Enchantment: the one enchantment the plugin uses.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String getName() { return name; }
}
