// Stand-in for Bukkit 1.8's org.bukkit.event.inventory.InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Lacks Bukkit's slot, click type, cursor and setCurrentItem, so the current item stays fixed.
 */
public class InventoryClickEvent extends CancellableEvent {
	private final HumanEntity who;
	private final Inventory inventory;
	private final ItemStack current;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current) {
		this.who = who;
		this.inventory = inventory;
		this.current = current;
	}

	public HumanEntity getWhoClicked() { return who; }
	/** The top inventory of the clicked view. */
	public Inventory getInventory() { return inventory; }
	public ItemStack getCurrentItem() { return current; }
}
