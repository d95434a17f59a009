// Stand-in for Bukkit 1.8's org.bukkit.event.block.BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

/**
 * Holds no broken block, unlike Bukkit's getBlock.
 */
public class BlockBreakEvent extends CancellableEvent {
	private final Player player;

	public BlockBreakEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() { return player; }
}
