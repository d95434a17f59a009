/*
 * Saves the sender's current position as a spawn, for players holding knockbackffa.setup only.
 * With no argument the position goes key by key into spawn.yml and is also passed to LocManager as
 * "spawn"; with an argument it goes to LocManager under that argument. Anyone else gets the
 * NoPermissions text of messages.yml, with its & codes turned into § codes.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /setspawn saves the spawn to spawn.yml and as "spawn" in map.yml; /setspawn NUMBER saves that
 * map's spawn in map.yml.
 */
public class SpawnCommand implements CommandExecutor {

	/**
	 * messages.yml is read once, when this executor is created, so later edits to the file are not
	 * seen by this instance.
	 */
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console has no place to save.
		if (!Main.istSpieler(sender)) {
			// Returning true keeps Bukkit from printing the command's usage text.
			return true;
		}
		Player p = (Player) sender;

		if (p.hasPermission("knockbackffa.setup")) {
			if (args.length == 0) {
				File spawnFile = new File("plugins//KnockbackFFA//spawn.yml");
				YamlConfiguration spawn = YamlConfiguration.loadConfiguration(spawnFile);
				Location loc = p.getLocation();
				spawn.set("X", loc.getX());
				spawn.set("Y", loc.getY());
				spawn.set("Z", loc.getZ());
				spawn.set("Yaw", loc.getYaw());
				spawn.set("Pitch", loc.getPitch());
				spawn.set("World", loc.getWorld().getName());
				try {
					spawn.save(spawnFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				LocManager.setLoc("spawn", p);
				p.sendMessage(Main.Prefix + "You have set the spawn");
			} else {
				// The argument is used as the map key as typed, and any further arguments are
				// ignored: /setspawn 2 stores 2.X, 2.Y and 2.World in map.yml.
				LocManager.setLoc(args[0], p);
				p.sendMessage(Main.Prefix + "You have set the spawn of map §a" + args[0]);
			}
		} else {
			String message = cfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		return true;
	}

}
