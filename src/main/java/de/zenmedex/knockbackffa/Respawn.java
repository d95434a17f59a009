/*
 * Gives a respawning player the kit stored as CURRENT and then sets their scoreboard.
 */
package de.zenmedex.knockbackffa;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		
		// Each check is its own query, up to six per respawn. A player with no kits row gets one
		// from the first call, which answers 0, so they receive the default kit.
		if(MySQLKit.getKit(p.getUniqueId().toString()) == 0) {
			ItemMethoden.setDefaultKit(p);
		}
		if(MySQLKit.getKit(p.getUniqueId().toString()) == 1) {
			ItemMethoden.setEndermanKit(p);
		}
		if(MySQLKit.getKit(p.getUniqueId().toString()) == 2) {
			ItemMethoden.setAnglerKit(p);
		}
		if(MySQLKit.getKit(p.getUniqueId().toString()) == 3) {
			ItemMethoden.setRunnerKit(p);
		}
		if(MySQLKit.getKit(p.getUniqueId().toString()) == 4) {
			ItemMethoden.setSnowmanKit(p);
		}
		if(MySQLKit.getKit(p.getUniqueId().toString()) == 5) {
			ItemMethoden.setBuilderKit(p);
		}
		
		ScoreboardManager.setScoreboard(p);
	}
	
}
