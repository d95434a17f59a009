// Stand-in for Bukkit 1.8's org.bukkit.inventory.Inventory.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Inventory {
	String getName();
	void setItem(int index, ItemStack item);
	boolean contains(Material material);
	void remove(Material material);
	void clear();
}
