package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PeaceZoneCommand implements CommandExecutor {

	File file = new File("plugins//KnockbackFFA//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	File messagesFile = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration messagesCfg = YamlConfiguration.loadConfiguration(messagesFile);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The console has no height to set.
		if (!Main.istSpieler(sender)) {
			return true;
		}
		Player p = (Player)sender;
		
		if(p.hasPermission("knockbackffa.setup")) {
			p.sendMessage(Main.Prefix + "You have set the peacezoneheight on §a" + p.getLocation().getY());
			// Stores the exact Y as a double. Readers using getInt get it truncated, for example
			// 64.7 becomes 64. The file is read again first, so keys written since this executor
			// was built are kept.
			cfg = YamlConfiguration.loadConfiguration(file);
			cfg.set("peaceheight", p.getLocation().getY());
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			String message = messagesCfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		
		return true;
	}

}
