/*
 * Handles the stats command. With no argument, a player sees their own kills, deaths and
 * kill/death ratio from MySQLStats; with one argument, they see those of the named online player.
 * If the target is missing, the PlayerNotOnline message from messages.yml is sent instead.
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

public class StatsCommand implements CommandExecutor {

	/**
	 * messages.yml is read once when the executor is created, so later edits to it are not seen
	 * until a new instance exists.
	 */
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The console has no stats of its own.
		if (!Main.istSpieler(sender)) {
			return true;
		}
		Player p = (Player) sender;

		
		if(args.length == 0) {
		
				p.sendMessage("");
				p.sendMessage("§8======================================");
				p.sendMessage("§cStats §8| §7" + p.getName());
				p.sendMessage("§cKills: §7" + MySQLStats.getKills(p.getUniqueId().toString()));
				p.sendMessage("§cDeaths: §7" + MySQLStats.getDeaths(p.getUniqueId().toString()));
				// The double cast makes this real division: 7 kills and 2 deaths give 3.5, 5 kills
				// and 0 deaths give Infinity, and 0 and 0 give NaN. The next line prints both
				// Infinity and NaN as 0.
				double kd = (double) MySQLStats.getKills(p.getUniqueId().toString()) / MySQLStats.getDeaths(p.getUniqueId().toString());
				p.sendMessage("§cK/D: §7" + String.valueOf(kd).replace("Infinity", "0").replace("NaN", "0"));
				p.sendMessage("§8======================================");
				p.sendMessage("");
			
		} else if(args.length == 1) {
			String arg = args[0];
			Player target = Bukkit.getPlayerExact(arg);
			
			// Only online players are found, by exact name. The message's %player% is filled with
			// the name that was searched for.
			if(target == null) {
				String message = cfg.getString("messages.PlayerNotOnline");
				message = message.replace("%player%", arg);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				
				// Returning false also makes Bukkit send the command's usage text after the
				// message.
				return false;
			}
			
			p.sendMessage("");
			p.sendMessage("§8======================================");
			p.sendMessage("§cStats §8| §7" + target.getName());
			p.sendMessage("§cKills: §7" + MySQLStats.getKills(target.getUniqueId().toString()));
			p.sendMessage("§cDeaths: §7" + MySQLStats.getDeaths(target.getUniqueId().toString()));
			double kd = (double) MySQLStats.getKills(target.getUniqueId().toString()) / MySQLStats.getDeaths(target.getUniqueId().toString());
			p.sendMessage("§cK/D: §7" + String.valueOf(kd).replace("Infinity", "0").replace("NaN", "0"));
			p.sendMessage("§8======================================");
			p.sendMessage("");
		}
		
		// Two or more arguments are no use of the command, and Bukkit shows its usage.
		return args.length < 2;
	}

}
