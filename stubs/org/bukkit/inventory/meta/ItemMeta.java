// Stand-in for Bukkit 1.8's org.bukkit.inventory.meta.ItemMeta: the display name.
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();
	void setDisplayName(String name);
}
