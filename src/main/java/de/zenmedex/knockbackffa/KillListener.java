/*
 * Handles each player death by removing the vanilla death message and drops. A death with a killer
 * rewards the killer and broadcasts KillerBroadcast; one without a killer broadcasts PlayerDeath.
 * Either way the victim's death count rises, its level resets to 0, its scoreboard is rebuilt and
 * it is sent to the spawn location.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KillListener implements Listener {

	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	File mapFile = new File("plugins//KnockbackFFA//map.yml");
	YamlConfiguration mapCfg = YamlConfiguration.loadConfiguration(mapFile);

	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player k = p.getKiller();

		e.setDeathMessage(null);
		e.getDrops().clear();

		// getKiller is null when no player is credited with the death, which takes the else
		// branch.
		if (k != null) {
			// The XP level counts kills since the last death: +1 here, and 0 again below when that
			// player dies.
			k.setLevel(k.getLevel() + 1);
			k.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 60, 2));
			k.playSound(k.getLocation(), Sound.LEVEL_UP, 2, 1);

			String message = cfg.getString("messages.Killer");
			message = message.replace("%player%", p.getName());

			k.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			
			MySQLStats.addKills(k.getUniqueId().toString(), 1);
			MySQLStats.addDeaths(p.getUniqueId().toString(), 1);

			String message2 = cfg.getString("messages.KillerBroadcast");
			message2 = message2.replace("%death%", p.getName());
			message2 = message2.replace("%killer%", k.getName());

			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', message2));

			p.setLevel(0);

			MySQLStats.addTokens(k.getUniqueId().toString(), 3);

			// The victim loses one token only when it has more than 0, so this never takes a
			// balance below 0. A victim at 0 stays at 0 while the killer still gains 3.
			if (MySQLStats.getTokens(p.getUniqueId().toString()) > 0) {
				MySQLStats.removeTokens(p.getUniqueId().toString(), 1);
			}

			// The scoreboards are rebuilt after the stat calls above.
			ScoreboardManager.setScoreboard(p);
			ScoreboardManager.setScoreboard(k);
			LocManager.teleportLoc("spawn", p);
		} else {
			String message3 = cfg.getString("messages.PlayerDeath");
			message3 = message3.replace("%player%", p.getName());

			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', message3));
			MySQLStats.addDeaths(p.getUniqueId().toString(), 1);

			ScoreboardManager.setScoreboard(p);

			p.setLevel(0);
			LocManager.teleportLoc("spawn", p);
		}
	}
}
