// Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private final ItemStack drop;
	private boolean cancelled;

	public PlayerDropItemEvent(Player player, ItemStack drop) {
		super(player);
		this.drop = drop;
	}

	public ItemStack getItemDrop() { return drop; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
