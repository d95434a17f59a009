/*
 * Lets a sender with setup permission store a map count of 1 to 10 in map.yml, resetting
 * currentMap to "1", then reloads the server so the new file takes effect; bad input gets a usage
 * line and counts above 10 a refusal.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class MapCountCommand implements CommandExecutor {

	File file = new File("plugins//KnockbackFFA//map.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	File messagesFile = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration messagesCfg = YamlConfiguration.loadConfiguration(messagesFile);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		CommandSender p = sender;
		if (p.hasPermission("knockbackffa.setup")) {
			// A count that is no whole number from 1 gets the usage.
			if (args.length == 0 || !args[0].matches("[1-9]\\d{0,8}")) {
				p.sendMessage(Main.Prefix+"/setmapcount <Number>");
			} else {
				// The pattern allows at most nine digits, so parseInt never overflows: 999999999
				// parses and then fails the next check.
				int maps = Integer.parseInt(args[0]);
				if(maps < 11) {
				cfg.set("maps", maps);
				cfg.set("currentMap", "1");
				try {
					cfg.save(file);
				} catch (IOException e) {
					// A failed save is only printed; the success messages and the reload still
					// follow.
					e.printStackTrace();
				}
				p.sendMessage(Main.Prefix+"You have set §a"+maps + " maps"
					+ "§7, remember that you have to set the spawns for the maps with §a/setspawn <Mapnumber>");
				p.sendMessage(Main.Prefix + "§4All existing mapspawns was removed");
				// Both configurations here are read when the executor is built, so the reload is
				// what makes plugins load the new map.yml.
				Bukkit.reload();
				}else {
					p.sendMessage(Main.Prefix+"The plugin only allow §a10 maps");
				}
			}
		} else {
			String message = messagesCfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		return true;
	}

}
