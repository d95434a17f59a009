package de.zenmedex.knockbackffa;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

	/**
	 * An item of that amount and data value, named when name is not null.
	 */
	public static ItemStack createItem(Material material, int amount, int data, String name) {
		ItemStack item = new ItemStack(material, amount, (short) data);
		if (name != null) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(name);
			item.setItemMeta(meta);
		}
		return item;
	}

}
