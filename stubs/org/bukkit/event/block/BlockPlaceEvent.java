// Stand-in for Bukkit 1.8's org.bukkit.event.block.BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

/**
 * Lacks Bukkit's getBlockAgainst, getItemInHand and canBuild.
 */
public class BlockPlaceEvent extends CancellableEvent {
	private final Block block;
	private final Player player;

	public BlockPlaceEvent(Block placed, Player player) {
		this.block = placed;
		this.player = player;
	}

	public Block getBlock() { return block; }
	public Player getPlayer() { return player; }
}
