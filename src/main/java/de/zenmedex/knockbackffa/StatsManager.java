/*
 * Counts kills and deaths per player, stored as "Kills" and "Tode" under the player's UUID in a
 * YAML file. The file is loaded once at class initialization and saved after each change. Joining
 * creates any missing zero entries, and each death adds a death for the victim and a kill for the
 * killer if there is one. Join, death and respawn events all refresh the affected players'
 * scoreboards.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class StatsManager implements Listener {
	
	static File file = new File("plugins//KnockbackFFA//stats.yml");
    /**
     * Both counters share this single in-memory copy, and each save rewrites the whole file.
     */
    static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    
    public static int getKills(Player p) {
        return cfg.getInt(p.getUniqueId()+".Kills");
    }
    public static void addKills(Player p, int anzahl) {
        // A missing path reads as 0, so the first kill stores 1.
        int Kills = cfg.getInt(p.getUniqueId()+".Kills");
        int now = Kills + anzahl;
        cfg.set(p.getUniqueId()+".Kills", now);
        try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
    public static int getTode(Player p) {
        return cfg.getInt(p.getUniqueId()+".Tode");
    }
    public static void addTode(Player p, int anzahl) {
        int Tode = cfg.getInt(p.getUniqueId()+".Tode");
        int now = Tode + anzahl;
        cfg.set(p.getUniqueId()+".Tode", now);
    	try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
    	Player p = e.getPlayer();
    	// Each key is checked on its own, so an entry holding only Kills still gets Tode, and a
    	// first join can save the file twice.
    	if(cfg.get(p.getUniqueId()+".Kills") == null) {
        	cfg.set(p.getUniqueId()+".Kills", 0);
    		try {
				cfg.save(file);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
    	}
    	if(cfg.get(p.getUniqueId()+".Tode") == null) {
        	cfg.set(p.getUniqueId()+".Tode", 0);
    		try {
				cfg.save(file);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
    	}
		ScoreboardManager.setScoreboard(p);
    	
    }
    @EventHandler
    public void onKill(PlayerDeathEvent e) {
    	Player p = e.getEntity();
    	// This is null when no player is credited with the death.
    	Player k = p.getKiller();
    	// deaths without a killer (e.g. falling into the void) only count for the victim
    	if(k != null) {
    		addKills(k, 1);
    		ScoreboardManager.setScoreboard(k);
    	}
    	// In a player kill the killer's count is saved first, then the victim's, giving two file
    	// writes per death.
    	addTode(p, 1);
    	ScoreboardManager.setScoreboard(p);
    }
    @EventHandler
    public void onRespawn (PlayerRespawnEvent e) {
    	Player p = e.getPlayer();
    	// The scoreboard is rebuilt after respawning so the player sees it again.
    	ScoreboardManager.setScoreboard(p);
    }

}
