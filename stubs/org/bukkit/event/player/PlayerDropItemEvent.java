// Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Holds no dropped item, unlike Bukkit's getItemDrop.
 */
public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private boolean cancelled;

	public PlayerDropItemEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
