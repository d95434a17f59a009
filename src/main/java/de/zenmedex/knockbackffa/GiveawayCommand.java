package de.zenmedex.knockbackffa;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class GiveawayCommand implements CommandExecutor {

	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Starts one above 60 because the first tick fires at once and decrements before anything is
	 * shown.
	 */
	int count = 60 + 1;
	/** The id of the countdown timer, which cancels itself at 0. */
	int task;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;

		if (p.hasPermission("knockbackffa.giveaway")) {
			count = 60 + 1;
			// A giveaway still running stops here, or both timers would count down the one count
			// past 0 and one of them would never end.
			Bukkit.getScheduler().cancelTask(task);
			// Repeats every 20 ticks, so each countdown step lasts about one second at 20 ticks
			// per second.
			task = Bukkit.getScheduler().runTaskTimer(Main.kffa, new Runnable() {
				public void run() {
					count = count - 1;

					for (Player all : Bukkit.getOnlinePlayers()) {
						if (count == 60) {
							String message = cfg.getString("messages.GiveawayCountStart");
							all.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						}

						String countMessage = cfg.getString("messages.GiveawayCount");
						TitleManager.sendActionBar(all,
								ChatColor.translateAlternateColorCodes('&', countMessage + count));

						if (count == 0) {
							Random random = new Random();

							// Reached only inside the loop over online players, so the list has at
							// least one entry.
							int rnd = random.nextInt(Bukkit.getOnlinePlayers().size());
							Player randomPlayer = (Player) (Bukkit.getOnlinePlayers()
									.toArray())[rnd];

							String msg = cfg.getString("messages.GiveawayEnd");
							msg = msg.replace("%winner%", randomPlayer.getName());
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));

							// The prize is 1 to 75 tokens. random() gives 0 up to just under 1,
							// which scales to 0 to 74.99; adding 1 and truncating gives 1 to 75.
							int win = (int) (Math.random() * 75 + 1);

							MySQLStats.addTokens(randomPlayer.getUniqueId().toString(), win);
							TitleManager.sendActionBar(randomPlayer, "§7+ §a" + win + " Tokens");
							ScoreboardManager.setScoreboard(randomPlayer);
							randomPlayer.playSound(randomPlayer.getLocation(), Sound.PIG_DEATH, 1, 1);

							// Ends the countdown. Only this timer is cancelled; kit cooldowns and
							// the map countdown go on.
							Bukkit.getScheduler().cancelTask(task);
							// only one winner per giveaway
							break;
						}
					}
				}
			}, 0, 20).getTaskId();

		} else {
			String message = cfg.getString("messages.NoPermissions");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));

		}

		return true;
	}

}
