/*
 * Runs the plugin's startup and its timed map rotation. onEnable stores the plugin in kffa before
 * any other step, then reads MySQL settings from config.yml, registers listeners and command
 * executors, starts a repeating timer, writes default YAML files and checks a remote version text.
 * Prefix, kffa, mysql, minuten, sekunden and UpdateVerfügbar are public static fields, shared
 * state that other classes can read. Every 20 ticks the timer counts the round down, and at 0:00
 * Mapwechsel advances currentMap in map.yml and sends each online player to that map through
 * LocManager.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Each enable connects to MySQL, registers listeners and commands, starts the
 * map countdown, writes scoreboard.yml and messages.yml on first start, then runs the version check.
 */
public class Main extends JavaPlugin {

	/**
	 * Put in front of player and console messages; the § codes colour the bracketed tag and the
	 * text after it.
	 */
	public static String Prefix = "§8[§aRageOut§8] §7";
	/**
	 * Starts false, and Checkversion is the one place here that sets it, always to true.
	 */
	public static boolean UpdateVerfügbar;
	/** The enabled plugin, which schedules the plugin's tasks. */
	public static Main kffa;
	/**
	 * Built by Database() on each enable from the values in config.yml.
	 */
	public static MySQL mysql;
	/** Minutes and seconds left of the map-change countdown. */
	public static int minuten;
	public static int sekunden;
	
	/**
	 * Whether the sender is a player; the console is told that the command is for players only.
	 */
	public static boolean istSpieler(CommandSender sender) {
		// A console or other non-player sender gets the notice, and the caller still receives
		// false from the second test.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Prefix + "Only players can use this command");
		}
		return sender instanceof Player;
	}
	
	@Override
	public void onEnable() {
		// Assigned before every other step, so kffa already refers to this plugin while they run.
		kffa = this;
		Database();
		Listener();
		Commands();
		Countdown();
		Config();
		Checkversion();
		saveConfig();
	}
	
	@Override
	public void onDisable() {
	}

	/**
	 * Connects to the database named in config.yml, whose defaults saveConfig() writes.
	 */
	private void Database() {
		getConfig().addDefault("mysql.host", "localhost");
		getConfig().addDefault("mysql.port", 3306);
		getConfig().addDefault("mysql.database", "knockbackffa");
		getConfig().addDefault("mysql.user", "root");
		getConfig().addDefault("mysql.password", "");
		getConfig().options().copyDefaults(true);
		mysql = new MySQL(getConfig().getString("mysql.host"), getConfig().getInt("mysql.port"),
				getConfig().getString("mysql.database"), getConfig().getString("mysql.user"),
				getConfig().getString("mysql.password"));
	}

	private void Config() {
		
		// Both paths are relative to the server's working directory.
		File file = new File("plugins//KnockbackFFA//messages.yml");
		File ordner = new File("plugins//KnockbackFFA");
		// createNewFile below needs this folder to exist.
		if(!ordner.exists())
			ordner.mkdirs();
		
		// ScoreboardManager reads every one of these keys at each refresh. Lines 3, 6, 9 and 12 are
		// followed by the kills, deaths, tokens and kit name; equal lines would merge into one.
		File scoreboard = new File("plugins//KnockbackFFA//scoreboard.yml");
		// Written only when absent, so edits to an existing scoreboard.yml are kept across
		// restarts.
		if(!scoreboard.exists()) {
			// Loading a missing file gives an empty configuration; copyDefaults then copies the
			// thirteen keys into it so that save writes them.
			YamlConfiguration sb = YamlConfiguration.loadConfiguration(scoreboard);
			sb.addDefault("scoreboard.title", "&a&lRageOut");
			sb.addDefault("scoreboard.1", "&1");
			sb.addDefault("scoreboard.2", "&7Spieler: &a%player%");
			sb.addDefault("scoreboard.3", "&7Kills: &a");
			sb.addDefault("scoreboard.4", "&2");
			sb.addDefault("scoreboard.5", "&3");
			sb.addDefault("scoreboard.6", "&7Tode: &c");
			sb.addDefault("scoreboard.7", "&4");
			sb.addDefault("scoreboard.8", "&5");
			sb.addDefault("scoreboard.9", "&7Tokens: &e");
			sb.addDefault("scoreboard.10", "&6");
			sb.addDefault("scoreboard.11", "&7");
			sb.addDefault("scoreboard.12", "&7Kit: &b");
			sb.options().copyDefaults(true);
			try {
				sb.save(scoreboard);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			
		// Like scoreboard.yml, messages.yml is filled only when it does not exist yet, so keys
		// added here later never reach a file that already exists.
		if(!file.exists()) {
			try {
				// The new file is empty, so the load below yields an empty configuration for the
				// defaults to fill.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			cfg.addDefault("messages.NoPermissions", "&8[&aRageOut&8] &cUnbekannter Befehl&4 ");
			
			cfg.addDefault("messages.PlayerDeath", "&8[&aRageOut&8] &a%player% &7ist gestorben");
			cfg.addDefault("messages.Killer", "&8[&aRageOut&8] &aDu hast %player% getötet");
			cfg.addDefault("messages.KillerBroadcast", "&8[&aRageOut&8] &a%killer%&7 hat &c%death% getötet");
			cfg.addDefault("messages.ItemReceive", "&8[&aRageOut&8] &7Du hast deinen Block geupgraded");
			cfg.addDefault("messages.TokensReceive", "&8[&aRageOut&8] &7Dir wurden Tokens gutgeschrieben");
			cfg.addDefault("messages.TooLittleTokens", "&8[&aRageOut&8] &7Du hast zu wenige Tokens");
			
			cfg.addDefault("messages.Join", "&8[&aRageOut&8] &a%player% &7hat RageOut betreten");
			cfg.addDefault("messages.Leave", "&8[&aRageOut&8] &a%player% &7hat RageOut verlassen");
			
			cfg.addDefault("messages.KitSelectedStarter", "&8[&aRageOut&8] &aDu hast das &bStarter &akit ausgewählt");
			cfg.addDefault("messages.KitSelectedEnderman", "&8[&aRageOut&8] &aDu hast das &bEnderman &akit ausgewählt");
			cfg.addDefault("messages.KitSelectedRunner", "&8[&aRageOut&8] &aDu hast das &bRunner &akit ausgewählt");
			cfg.addDefault("messages.KitSelectedWoodHunter", "&8[&aRageOut&8] &aDu hast das &bHunter &akit ausgewählt");
			cfg.addDefault("messages.KitSelectedWoodSniper", "&8[&aRageOut&8] &aDu hast das &bSniper &akit ausgewählt");
			cfg.addDefault("messages.DontHaveKit", "&8[&aRageOut&8] &cDu hast dieses Kit nicht");
			cfg.addDefault("messages.KitSelectedAngler", "&8[&aRageOut&8] &aDu hast das &bAngler &akit ausgewählt");
			cfg.addDefault("messages.KitSelectedSnowman", "&8[&aRageOut&8] &aDu hast das &bSnowman &akit ausgewählt");
			cfg.addDefault("messages.KitSelectedBuilder", "&8[&aRageOut&8] &aDu hast das &bBuilder &akit ausgewählt");
			cfg.addDefault("messages.KitDelay", "&8[&aRageOut&8] &cDu kannst dieses Kit erst in 30 Sekunden wieder auswählen");
			cfg.addDefault("messages.KitDelayExpired", "&8[&aRageOut&8] &aDu kannst dein Kit wieder auswählen");
			cfg.addDefault("messages.BuyKit", "&8[&aRageOut&8] &aDu hast das Kit gekauft");
			cfg.addDefault("messages.BuyKitCancel", "&8[&aRageOut&8] &cDu hast zu wenige Tokens für dieses Kit");
			
			cfg.addDefault("messages.GiveawayCountStart", "&8[&aRageOut&8] &7Ein &aGiveaway &7wurde gestartet");
			cfg.addDefault("messages.GiveawayCount", "&7Giveaway endet in &a");
			cfg.addDefault("messages.GiveawayEnd", "&8[&aRageOut&8] &a%winner% &7hat das Giveaway gewonnen");
			
			cfg.addDefault("messages.PlayerNotOnline", "&8[&aRageOut&8] &cDieser Spieler ist nicht online");
			cfg.addDefault("messages.ResetStats", "&8[&aRageOut&8] &7Die Stats von &a%target% &7wurden zurückgesetzt");
			cfg.addDefault("messages.ResetStatsTarget", "&8[&aRageOut&8] &7Deine Stats wurden von &a%player% &7zurückgesetzt");
			cfg.addDefault("messages.Forcemap", "&8[&aRageOut&8] &7Die Map wird gewechselt");
			cfg.addDefault("messages.ForcemapTooLate", "&8[&aRageOut&8] &cDie Map wird bereits gewechselt");
			
			
			cfg.options().copyDefaults(true);
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[RageOut] messages.yml was created and will now be loaded!");
			// Bukkit.reload() disables and enables the plugins again, so onEnable runs once more;
			// since messages.yml now exists, that run does not reach this line, and the message
			// below is sent after reload returns.
			Bukkit.reload();
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[RageOut] messages.yml was loaded");
		}
	}
	
	/**
	 * Counts each round of five minutes down, one second each 20 ticks. The last five seconds are
	 * announced; at 0:00 the next map is loaded and a new round starts.
	 */
	private void Countdown() {
		minuten = 5;
		sekunden = 0;
		// Both the first delay and the period are 20 ticks, one second at the normal 20 ticks per
		// second, and the task runs on the main server thread.
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
			@Override
			public void run() {
				// From the start of 5:00 the first tick gives 4:59, and 1:00 becomes 0:59, so a
				// round lasts 300 ticks of this timer.
				if (sekunden == 0) {
					minuten--;
					sekunden = 59;
				} else {
					sekunden--;
				}
				// 0:00 is tested first, so it is never announced; sekunden stays 0 after the
				// reset, so the next tick gives 4:59 again.
				if (minuten == 0 && sekunden == 0) {
					Mapwechsel();
					minuten = 5;
				} else if (minuten == 0 && sekunden <= 5) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.sendMessage(Prefix + "The map changes in §a" + sekunden + " §7seconds");
					}
				}
			}
		}, 20, 20);
	}

	/**
	 * Moves currentMap in map.yml to the next of its maps, after the last back to 1, and teleports
	 * every player to that map's spawn. Nothing changes while map.yml sets no maps.
	 */
	private void Mapwechsel() {
		File file = new File("plugins//KnockbackFFA//map.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int maps = cfg.getInt("maps");
		if (maps == 0) {
			return;
		}
		// /setmapcount stores currentMap as a string, which getInt would read as 0.
		String map = String.valueOf(Integer.parseInt(cfg.getString("currentMap")) % maps + 1);
		// Saved back as a string, so the next call reads it the same way.
		cfg.set("currentMap", map);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The teleports come after the save and pass the new map number to LocManager.
		for (Player all : Bukkit.getOnlinePlayers()) {
			LocManager.teleportLoc(map, all);
		}
	}
	
	private void Commands() {
		// getCommand returns null for a name the plugin does not declare in its plugin.yml.
		getCommand("setspawn").setExecutor(new SpawnCommand());
		getCommand("addtokens").setExecutor(new AddCoinsCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		getCommand("build").setExecutor(new BuildCommand());
		getCommand("rageout").setExecutor(new FFACommand());
		getCommand("top").setExecutor(new TopCommand());
		getCommand("resetstats").setExecutor(new ResetstatsCommand());
		getCommand("setpeacezone").setExecutor(new PeaceZoneCommand());
		getCommand("setdeathzone").setExecutor(new DeathZoneCommand());
		getCommand("giveaway").setExecutor(new GiveawayCommand());
		getCommand("forcemap").setExecutor(new ForcemapCommand());
		getCommand("setmapcount").setExecutor(new MapCountCommand());
	}
	
	private void Listener() {
		// Each listener is a fresh instance, registered once per enable.
		getServer().getPluginManager().registerEvents(new FoodListener(), this);
		getServer().getPluginManager().registerEvents(new JoinListener(), this);
		getServer().getPluginManager().registerEvents(new SpawnListener(), this);
		getServer().getPluginManager().registerEvents(new Respawn(), this);
		getServer().getPluginManager().registerEvents(new ItemListener(), this);
		getServer().getPluginManager().registerEvents(new UpgradeGUI(), this);
		getServer().getPluginManager().registerEvents(new KillListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerDamageListener(), this);
		getServer().getPluginManager().registerEvents(new BuildListener(), this);
		getServer().getPluginManager().registerEvents(new KitGUI(), this);
		getServer().getPluginManager().registerEvents(new PeaceListener(), this);
	}
	
	/**
	 * The fetched text counts as current when it contains "1.1" anywhere; when ReadURL cannot read
	 * it, it gives "", which counts as outdated.
	 */
	public void Checkversion() {
		String check = ReadURL(
				"");
		if (check.contains("1.1")) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[RageOut] The plugin is up to date!");
		} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[RageOut] The plugin is outdated!");
			UpdateVerfügbar = true;
		}
	}
	
	/**
	 * The text at the URL, or "" when it can't be read.
	 */
	private String ReadURL(String s) {
		try (Scanner scanner = new Scanner(new URL(s).openStream(), "UTF-8")) {
			// "\\A" matches only the start of input, so the whole stream is one token; an empty
			// stream has no token and gives "".
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			return "";
		}
	}

}
