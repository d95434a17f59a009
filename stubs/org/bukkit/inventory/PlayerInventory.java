// Stand-in for Bukkit 1.8's org.bukkit.inventory.PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
