package de.zenmedex.knockbackffa;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Only players in build mode (BuildCommand.allow) break or place blocks. The Builder kit's sandstone
 * may be placed by anyone.
 */
public class BuildListener implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (!BuildCommand.allow.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!BuildCommand.allow.contains(e.getPlayer()) && e.getBlock().getType() != Material.SANDSTONE) {
			e.setCancelled(true);
		}
	}

}
