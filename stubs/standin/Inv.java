// Part of the stand-in server: a player's 36 slots with the held slot, or a menu made by
// Bukkit.createInventory.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Inv implements PlayerInventory {
	private final ItemStack[] items;
	private final String name;
	private int held;

	public Inv(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public int getSize() { return items.length; }
	public String getName() { return name; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item; }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) { held = slot; }

	public boolean contains(Material material) {
		for (ItemStack item : items) {
			if (item != null && item.getType() == material) {
				return true;
			}
		}
		return false;
	}

	public void remove(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				items[i] = null;
			}
		}
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	/** Puts the item in the first empty slot; false when there is none. */
	public boolean add(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = item;
				return true;
			}
		}
		return false;
	}
}
