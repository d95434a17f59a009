/*
 * Lets a permitted sender, console included, set an online player's kills, deaths and tokens to 0.
 * It then redraws that player's scoreboard and notifies both sides with texts from messages.yml,
 * which is read once when the executor is built.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ResetstatsCommand implements CommandExecutor {

	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;

		if (p.hasPermission("knockbackffa.resetstats")) {

			if (args.length == 0) {

				p.sendMessage(Main.Prefix + "/resetstats <Player>");
			}
			
			if (args.length == 1) {
				
				String arg = args[0];
				
				// Needs the exact name of an online player; offline players cannot be reset here.
				Player target = Bukkit.getPlayerExact(arg);
				
				if (target == null) {

					String message = cfg.getString("messages.PlayerNotOnline");
					// %player% is filled with the name that was searched for.
					message = message.replace("%player%", arg);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					// Returning false also makes Bukkit print the command's usage after the
					// message.
					return false;
				} else {
					
					// Three separate updates, each of which creates the stats row first if it is
					// missing.
					MySQLStats.setKills(target.getUniqueId().toString(), 0);
					MySQLStats.setDeaths(target.getUniqueId().toString(), 0);
					MySQLStats.setTokens(target.getUniqueId().toString(), 0);
					
					// Called after all three writes so that it comes after the reset.
					ScoreboardManager.setScoreboard(target);
					
					String message = cfg.getString("messages.ResetStats");
					message = message.replace("%target%", target.getName());
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						
					String message2 = cfg.getString("messages.ResetStatsTarget");
					// Here %player% is the sender's name, so the target sees who reset them.
					message2 = message2.replace("%player%", p.getName());
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', message2));
				}
			}
		} else {
			String message = cfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		
		// Two or more arguments are no use of the command, and Bukkit shows its usage.
		return args.length < 2;
	}
	
}
