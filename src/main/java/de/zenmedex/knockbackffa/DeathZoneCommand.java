package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DeathZoneCommand implements CommandExecutor {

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
		Player p = (Player) sender;

		if (p.hasPermission("knockbackffa.setup")) {
			// The player's current Y becomes the death height, stored as a double under
			// "deathheight" in config.yml.
			p.sendMessage(Main.Prefix + "You have set the deathzoneheight on §a" + p.getLocation().getY());
			cfg = YamlConfiguration.loadConfiguration(file);
			cfg.set("deathheight", p.getLocation().getY());
			try {
				// Writes config.yml as it is now plus the new key. A failed save is only printed,
				// and the player has already been told.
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
