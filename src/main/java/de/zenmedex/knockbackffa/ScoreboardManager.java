package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {
	
	/**
	 * Every key from scoreboard.title to scoreboard.11 must exist, because replace is called on
	 * each value read; scoreboard.12 is only read for kit numbers 0 to 5.
	 */
	public static void setScoreboard(Player p) {
		
		File file = new File("plugins//KnockbackFFA//scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File kitsFile = new File("plugins//KnockbackFFA//kits.yml");
		YamlConfiguration.loadConfiguration(kitsFile);
		
		// A new board is made on each call, so nothing from the player's previous board carries
		// over.
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective ob = sb.registerNewObjective("baum", "dummy");
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		String sbtitle = cfg.getString("scoreboard.title");
		sbtitle = sbtitle.replace("%player%", p.getName());
		ob.setDisplayName(ChatColor.translateAlternateColorCodes('&', sbtitle));
		
		 String sb1 = cfg.getString("scoreboard.1");
		 sb1 = sb1.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb1)).setScore(12);
		 
		 String sb2 = cfg.getString("scoreboard.2");
		 sb2 = sb2.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb2)).setScore(11);
		 
		 String sb3 = cfg.getString("scoreboard.3");
		 sb3 = sb3.replace("%player%", p.getName());
		 // The stat is joined to the raw text before colour translation, so a colour code at the
		 // end of the line also colours the number; for example &7Kills: with 15 kills gives the
		 // grey line Kills: 15.
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb3 + MySQLStats.getKills(p.getUniqueId().toString()))).setScore(10);
		 
		 String sb4 = cfg.getString("scoreboard.4");
		 sb4 = sb4.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb4)).setScore(9);
		 
		 String sb5 = cfg.getString("scoreboard.5");
		 sb5 = sb5.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb5)).setScore(8);
		 
		 String sb6 = cfg.getString("scoreboard.6");
		 sb6 = sb6.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb6 + MySQLStats.getDeaths(p.getUniqueId().toString()))).setScore(7);
		 
		 String sb7 = cfg.getString("scoreboard.7");
		 sb7 = sb7.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb7)).setScore(6);
		 
		 String sb8 = cfg.getString("scoreboard.8");
		 sb8 = sb8.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb8)).setScore(5);
		 
		 String sb9 = cfg.getString("scoreboard.9");
		 sb9 = sb9.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb9 + MySQLStats.getTokens(p.getUniqueId().toString()))).setScore(4);
		 
		 String sb10 = cfg.getString("scoreboard.10");
		 sb10 = sb10.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb10)).setScore(3);
		 
		 String sb11 = cfg.getString("scoreboard.11");
		 sb11 = sb11.replace("%player%", p.getName());
		 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb11)).setScore(2);
		 
			// Kit numbers 0 to 5 map to Starter, Enderman, Angler, Runner, Snowman and Builder;
			// any other number leaves the board without a score 1 line.
			if(MySQLKit.getKit(p.getUniqueId().toString()) == 0) {
				 String sb12 = cfg.getString("scoreboard.12");
				 sb12 = sb12.replace("%player%", p.getName());
				 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb12 + "Starter")).setScore(1);
			}
			if(MySQLKit.getKit(p.getUniqueId().toString()) == 1) {
				 String sb12 = cfg.getString("scoreboard.12");
				 sb12 = sb12.replace("%player%", p.getName());
				 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb12 + "Enderman")).setScore(1);
			}
			if(MySQLKit.getKit(p.getUniqueId().toString()) == 2) {
				 String sb12 = cfg.getString("scoreboard.12");
				 sb12 = sb12.replace("%player%", p.getName());
				 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb12 + "Angler")).setScore(1);
			}
			if(MySQLKit.getKit(p.getUniqueId().toString()) == 3) {
				 String sb12 = cfg.getString("scoreboard.12");
				 sb12 = sb12.replace("%player%", p.getName());
				 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb12 + "Runner")).setScore(1);
			}
			if(MySQLKit.getKit(p.getUniqueId().toString()) == 4) {
				 String sb12 = cfg.getString("scoreboard.12");
				 sb12 = sb12.replace("%player%", p.getName());
				 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb12 + "Snowman")).setScore(1);
			}
			if(MySQLKit.getKit(p.getUniqueId().toString()) == 5) {
				 String sb12 = cfg.getString("scoreboard.12");
				 sb12 = sb12.replace("%player%", p.getName());
				 ob.getScore(ChatColor.translateAlternateColorCodes('&', sb12 + "Builder")).setScore(1);
			}
			p.setScoreboard(sb);
		 }
}
