/*
 * Lets a permitted sender force the next map change by setting Main's shared countdown to zero
 * minutes and six seconds, unless it already reads 0:05 down to 0:01; reply texts come from
 * messages.yml, read once when the executor is built.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class ForcemapCommand implements CommandExecutor {

	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		CommandSender p = sender;
		if (p.hasPermission("knockbackffa.forcemap")) {
			// the map change is already running during the last five seconds
			if(Main.minuten == 0 & Main.sekunden == 5 |
					Main.minuten == 0 & Main.sekunden == 4 |
					Main.minuten == 0 & Main.sekunden == 3 |
					Main.minuten == 0 & Main.sekunden == 2 |
					Main.minuten == 0 & Main.sekunden == 1) {
				// Reached only when minuten is 0 and sekunden is 1 to 5; & binds tighter than |,
				// so 0:03 lands here while 2:05 does not.
				String MSG = cfg.getString("messages.ForcemapTooLate");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG));
			}else {
				String MSG = cfg.getString("messages.Forcemap");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG));
				// Six seconds is just above the refused window, so a forced countdown reading 0:06
				// is itself accepted again until it falls to 0:05.
				Main.sekunden = 6;
				Main.minuten = 0; 
			}
		} else {
			String MSG = cfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG));
		}
		// Returning true in every branch keeps Bukkit from printing the command's usage text.
		return true;
	}

}
