/*
 * Prints a fixed help list of the plugin's commands to any sender, player or console, with no
 * permission check and no use of the arguments.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class FFACommand implements CommandExecutor {

	/**
	 * Loaded when the executor is built, but the help text is written out in onCommand, so editing
	 * messages.yml does not change it.
	 */
	File messages = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(messages);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;

		p.sendMessage("");
		p.sendMessage("§8======================================");
		p.sendMessage("§cKnockbackFFA §8| §7Help");
		p.sendMessage("§c/setspawn §8| §7set the spawn");
		p.sendMessage("§c/addtokens §8| §7add tokens to a player");
		p.sendMessage("§c/stats §8| §7show your stats");
		p.sendMessage("§c/build §8| §7set you in the buildmode");
		p.sendMessage("§c/top §8| §7shows the top 3");
		p.sendMessage("§c/giveaway §8| §7starts a giveaway");
		p.sendMessage("§c/resetstats §8| §7reset the stats from a player");
		p.sendMessage("§c/setpeacezone §8| §7set the spawnhight");
		p.sendMessage("§c/setdeathzone §8| §7set the deathhight");
		p.sendMessage("§cKnockbackFFA by §7Blockfox §8| §cVersion: §72.2");
		p.sendMessage("§8======================================");
		p.sendMessage("");

		// Returning true keeps Bukkit from also sending the command's usage text.
		return true;
	}

}
