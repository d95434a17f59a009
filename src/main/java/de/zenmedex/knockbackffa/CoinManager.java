/*
 * Keeps each player's token balance in a YAML file under the player's UUID. The file is loaded
 * once when the class initializes and is rewritten to disk after every change. A joining player
 * gets a zero entry if none exists, and then their scoreboard is refreshed.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CoinManager implements Listener {
	
	
	static File file = new File("plugins//KnockbackFFA//tokens.yml");
    /**
     * All static methods share this in-memory copy, and every save writes out the whole of it.
     */
    static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    

    public static void addTokens(Player p, int anzahl) {
        // getInt yields 0 for a missing path, so a player without an entry who gains 5 tokens ends
        // with 5.
        int Tokens = cfg.getInt(p.getUniqueId()+".Tokens");
        int now = Tokens+anzahl;
        cfg.set(p.getUniqueId()+".Tokens", now);
        try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
    public static void removeTokens(Player p, int anzahl) {
        int Tokens = cfg.getInt(p.getUniqueId()+".Tokens");
        // There is no lower bound here: 3 tokens minus 5 stores -2.
        int now = Tokens-anzahl;
        cfg.set(p.getUniqueId()+".Tokens", now);
        try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
    public static void setTokens(Player p, int anzahl) {
        cfg.set(p.getUniqueId()+".Tokens", anzahl);
        try {
			cfg.save(file);
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
    public static int getTokens(Player p) {
        return cfg.getInt(p.getUniqueId()+".Tokens");
    }
    
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
    	Player p = e.getPlayer();
    	// get is used instead of getInt because getInt cannot tell a missing entry from a stored
    	// 0.
    	if(cfg.get(p.getUniqueId()+".Tokens") == null) {
        	cfg.set(p.getUniqueId()+".Tokens", 0);
    		try {
				cfg.save(file);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
    	}
		ScoreboardManager.setScoreboard(p);
    }

}
