// Stand-in for Bukkit 1.8's org.bukkit.inventory.ItemStack: type, amount, data value, and a meta that
// holds the display name and the enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Has no equals or isSimilar, so stacks compare by identity, unlike Bukkit's.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private Meta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }

	public boolean hasItemMeta() {
		return meta != null && (meta.name != null || !meta.enchantments.isEmpty());
	}

	/** A copy, as in Bukkit: changes show only after setItemMeta, which replaces name and enchantments. */
	public ItemMeta getItemMeta() {
		// Gives a meta even for AIR, where Bukkit gives null.
		return meta == null ? new Meta() : meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : ((Meta) meta).copy();
		// Always true, where Bukkit returns false for a meta that does not suit the type.
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		if (meta == null) {
			meta = new Meta();
		}
		meta.enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(amount + "x " + type);
		if (durability != 0) {
			s.append(":").append(durability);
		}
		if (meta != null && meta.name != null) {
			s.append(" \"").append(meta.name).append("\"");
		}
		if (meta != null) {
			for (Map.Entry<Enchantment, Integer> e : meta.enchantments.entrySet()) {
				s.append(" ").append(e.getKey().getName()).append(" ").append(e.getValue());
			}
		}
		return s.toString();
	}

	private static final class Meta implements ItemMeta {
		private String name;
		private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

		public String getDisplayName() { return name; }
		public void setDisplayName(String name) { this.name = name; }

		Meta copy() {
			Meta copy = new Meta();
			copy.name = name;
			copy.enchantments.putAll(enchantments);
			return copy;
		}
	}
}
