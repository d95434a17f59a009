/*
 * Toggles build mode for players with knockbackffa.build. Entering clears the inventory and
 * switches to creative. Leaving clears it again, switches to survival and gives back the kit whose
 * number MySQLKit.getKit returns for the player's UUID.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

	/**
	 * Players now in build mode. It is static, so all instances share it, and this command only
	 * adds a player when absent, so it never adds a duplicate.
	 */
	public static ArrayList<Player> allow = new ArrayList<Player>();
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console has no build mode.
		if (!Main.istSpieler(sender)) {
			return true;
		}
		Player p = (Player) sender;

		if (p.hasPermission("knockbackffa.build")) {
			if (allow.contains(p)) {
				allow.remove(p);
				p.sendMessage("§8[§aKnockbackFFA§8] §cNow you can't build");
				p.getInventory().clear();
				p.setGameMode(GameMode.SURVIVAL);

				// Kit numbers 0 to 5 map to the six ItemMethoden kits. Any other value leaves the
				// player with the inventory emptied just above.
				if (MySQLKit.getKit(p.getUniqueId().toString()) == 0) {
					ItemMethoden.setDefaultKit(p);
				}
				if (MySQLKit.getKit(p.getUniqueId().toString()) == 1) {
					ItemMethoden.setEndermanKit(p);
				}
				if (MySQLKit.getKit(p.getUniqueId().toString()) == 2) {
					ItemMethoden.setAnglerKit(p);
				}
				if (MySQLKit.getKit(p.getUniqueId().toString()) == 3) {
					ItemMethoden.setRunnerKit(p);
				}
				if (MySQLKit.getKit(p.getUniqueId().toString()) == 4) {
					ItemMethoden.setSnowmanKit(p);
				}
				if (MySQLKit.getKit(p.getUniqueId().toString()) == 5) {
					ItemMethoden.setBuilderKit(p);
				}

			} else {
				allow.add(p);
				p.sendMessage("§8[§aKnockbackFFA§8] §aNow you can build");
				p.getInventory().clear();
				p.setGameMode(GameMode.CREATIVE);
			}
		} else {
			String message = cfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		return true;
	}

}
