/*
 * Applies height rules from config.yml on each player move and on each hit between entities. Below
 * peaceheight, clay balls and chests are taken away and hits on players go through. At or above
 * it, hits are cancelled and the stored kit is given again when either item is missing. Below
 * deathheight the player is killed.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PeaceListener implements Listener {

	File file = new File("plugins//KnockbackFFA//config.yml");
	/**
	 * Loaded once when the listener is built, so a peaceheight saved later by the peace zone
	 * command is not seen here.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		// A missing key gives 0, so no Y of 0 or more counts as below the peace height.
		int höhe = cfg.getInt("peaceheight");

		if (höhe > p.getLocation().getY()) {
			
			if(p.getInventory().contains(Material.CLAY_BALL) || p.getInventory().contains(Material.CHEST)) {
				p.getInventory().remove(Material.CLAY_BALL);
				p.getInventory().remove(Material.CHEST);
			}
			
		} else {
			
			if (!p.getInventory().contains(Material.CLAY_BALL) || !p.getInventory().contains(Material.CHEST)) {
				
				// Each check queries the database again, and a kit number outside 0 to 5 gives no
				// items.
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
			}
		}
		
		int tod = cfg.getInt("deathheight");
		
		if(tod > p.getLocation().getY()) {
			p.setHealth(0.0D);
		}
	}

	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e) {
		// Only hits on players are handled here.
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();

		int höhe = cfg.getInt("peaceheight");

		if (höhe > p.getLocation().getY()) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
	}
}
