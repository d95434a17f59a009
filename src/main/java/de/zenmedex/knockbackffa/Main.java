package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Each enable registers listeners and commands, writes messages.yml on first
 * start, then runs the version check.
 */
public class Main extends JavaPlugin {

	public static String Prefix = "§8[§aRageOut§8] §7";
	public static boolean UpdateVerfügbar;
	
	@Override
	public void onEnable() {
		// Listeners and commands are registered before Config, because Config may reload the
		// server and run onEnable again.
		Listener();
		Commands();
		Config();
		Checkversion();
		saveConfig();
	}
	
	@Override
	public void onDisable() {
	}

	private void Config() {
		
		// These paths are relative to the server's working directory, not the plugin's data
		// folder.
		File file = new File("plugins//KnockbackFFA//messages.yml");
		File ordner = new File("plugins//KnockbackFFA");
		// The folder must exist first, or createNewFile throws an IOException for the missing
		// parent.
		if(!ordner.exists())
			ordner.mkdirs();
			
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Defaults are only written when the file did not exist yet. An existing messages.yml
			// keeps its values and never gains new keys.
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			// Texts are stored with raw & colour codes and %player%, %killer% and %death%
			// placeholders.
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
			
			
			// Without copyDefaults the defaults stay in memory only, and the saved file would hold
			// none of these keys.
			cfg.options().copyDefaults(true);
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[RageOut] messages.yml was created and will now be loaded!");
			// The reload runs onEnable again. The file exists by then, so this branch is skipped
			// and does not loop.
			Bukkit.reload();
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[RageOut] messages.yml was loaded");
		}
	}
	
	private void Commands() {
		getCommand("setspawn").setExecutor(new SpawnCommand());
		getCommand("addtokens").setExecutor(new AddCoinsCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		getCommand("build").setExecutor(new BuildCommand());
		getCommand("rageout").setExecutor(new FFACommand());
	}
	
	private void Listener() {
		getServer().getPluginManager().registerEvents(new FoodListener(), this);
		getServer().getPluginManager().registerEvents(new JoinListener(), this);
		getServer().getPluginManager().registerEvents(new SpawnListener(), this);
		getServer().getPluginManager().registerEvents(new ItemListener(), this);
		getServer().getPluginManager().registerEvents(new UpgradeGUI(), this);
		getServer().getPluginManager().registerEvents(new KillListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerDamageListener(), this);
		getServer().getPluginManager().registerEvents(new BuildListener(), this);
		getServer().getPluginManager().registerEvents(new KitGUI(), this);
	}
	
	public void Checkversion() {
		String check = ReadURL(
				"");
		// This is a substring test on the returned text. Anything not containing "1.1" counts as
		// outdated.
		if (check.contains("1.1")) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[RageOut] The plugin is up to date!");
		} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[RageOut] The plugin is outdated!");
			// In this file the flag is only ever set to true, never reset.
			UpdateVerfügbar = true;
		}
	}
	
	private String ReadURL(String s) {
		throw new Error("Unresolved compilation problem: \n\tDuplicate local variable s\n");
	}

}
