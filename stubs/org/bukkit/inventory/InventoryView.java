// Stand-in for Bukkit 1.8's org.bukkit.inventory.InventoryView: only the type that openInventory returns.
package org.bukkit.inventory;

public abstract class InventoryView {
}
