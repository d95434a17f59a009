/*
 * Credits tokens to an online player: with the knockbackffa.admin permission and exactly two
 * arguments, the amount and the target's UUID string go to MySQLStats.addTokens, the target gets
 * the TokensReceive message and its scoreboard is rebuilt.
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

public class AddCoinsCommand implements CommandExecutor {
	
	/**
	 * messages.yml is read once, when the executor is built, so later edits to the file are not
	 * seen by this command.
	 */
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;
		
		if(p.hasPermission("knockbackffa.admin")) {
			// An amount that is no whole number of up to nine digits gets the usage below.
			if(args.length == 2 && args[1].matches("-?\\d{1,9}")) {
				Player Target = Bukkit.getPlayer(args[0]);
				
				if(Target != null) {
					// This cannot overflow: the pattern allows at most nine digits, so 999999999
					// is the largest magnitude, below the int limit of 2147483647.
					int Coins = Integer.parseInt(args[1]);
					MySQLStats.addTokens(Target.getUniqueId().toString(), Coins);
					p.sendMessage(Main.Prefix + "The tokens were credited");
					String message = cfg.getString("messages.TokensReceive");
					Target.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					ScoreboardManager.setScoreboard(Target);
				} else {
					p.sendMessage(Main.Prefix + "The player is not online");
				}
			} else {
				p.sendMessage(Main.Prefix + "/addtokens <Player> <Number>");
			}
		} else {
			String message = cfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		
		return true;
	}

}
