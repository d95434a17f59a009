/*
 * Resets each joining player to one heart in survival with an empty inventory, and shows admins an
 * update notice when Main.UpdateVerfügbar is set. If spawn.yml exists, it broadcasts the
 * configured join message, gives a fixed hotbar kit, teleports the player to the stored spawn and
 * sets their scoreboard. Without spawn.yml, the join is silenced and the player is told to run
 * /setspawn. Leave messages come from messages.yml, which is read once when the listener is
 * constructed.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class JoinListener implements Listener{
	

	
	/**
	 * Because messages.yml is loaded only here, edits to it apply only when a new listener is
	 * created.
	 */
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// A maximum health of 2 half-hearts is one heart.
		p.setMaxHealth(2);
		p.setHealth(2);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.SURVIVAL);
		p.getInventory().clear();
		
		if (p.hasPermission("RageOut.admin")) {
			if (Main.UpdateVerfügbar) {
				p.sendMessage("");
				p.sendMessage("§8======================================");
				p.sendMessage("§cRageOut §8| §cUpdater");
				p.sendMessage("§cThe plugin is outdated. Please update!");
				p.sendMessage("§7Download by ExampleDev");
				p.sendMessage("§8======================================");
				p.sendMessage("");
				p.playSound(p.getLocation(), Sound.CHEST_OPEN, 2, 1);
			}
		}
		
		File spawnFile = new File("plugins//KnockbackFFA//spawn.yml");
		// Returning here skips the kit, teleport and scoreboard, so the player stays where they
		// logged in with a cleared inventory.
		if (!(spawnFile.exists())) {
			p.sendMessage("");
			p.sendMessage("§8======================================");
			p.sendMessage("§cRageOut §8| §cSetup");
			p.sendMessage("§cYou don't have setup this plugin.");
			p.sendMessage("§cSet a spawn with §a/setspawn §cto");
			p.sendMessage("§ccomplete the setup.");
			p.sendMessage("§8======================================");
			p.sendMessage("");
			
			// A null join message suppresses the broadcast.
			e.setJoinMessage(null);
			
			p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 2, 1);
			return;
		}
		
		String message = cfg.getString("messages.Join");
		message = message.replace("%player%", p.getName());
		
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', message));
		
		
		p.getInventory().clear();
		
		ItemStack block = new ItemStack(Material.DIRT);
		ItemMeta blockMeta = block.getItemMeta();
		blockMeta.setDisplayName("§aKnockback Block §8| §cLev. 1");
		block.setItemMeta(blockMeta);
		// Knockback is added with the unsafe call because dirt cannot normally hold it; slot 0 is
		// the first hotbar slot, and slots 7 and 8 are the last two.
		block.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, block);
		
		ItemStack chest = new ItemStack(Material.CHEST);
		ItemMeta chestMeta = chest.getItemMeta();
		chestMeta.setDisplayName("§aKits");
		chest.setItemMeta(chestMeta);
		p.getInventory().setItem(7, chest);
		
		ItemStack upgrade = new ItemStack(Material.CLAY_BALL);
		ItemMeta upgradeMeta = upgrade.getItemMeta();
		upgradeMeta.setDisplayName("§aUpgrade");
		upgrade.setItemMeta(upgradeMeta);
		p.getInventory().setItem(8, upgrade);
		
		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.JUMP);
		
		
		// These locals shadow the fields, and spawn.yml is read again on every join, so a new
		// spawn applies at once.
		File file = new File("plugins//KnockbackFFA//spawn.yml");
		
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// The player's own Location object is overwritten with the stored coordinates and world;
		// yaw and pitch are narrowed to float.
		Location loc = p.getLocation();
		
		double x = cfg.getDouble("X");
		double y = cfg.getDouble("Y");
		double z = cfg.getDouble("Z");
		double yaw = cfg.getDouble("Yaw");
		double pitch = cfg.getDouble("Pitch");
		String world = cfg.getString("World");
		
		World welt = Bukkit.getWorld(world);
		
		
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		loc.setWorld(welt);
		
		p.teleport(loc);
		
		ScoreboardManager.setScoreboard(p);

		
		
	}
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		// This reads the field cfg, which holds messages.yml, not spawn.yml.
		String message = cfg.getString("messages.Leave");
		message = message.replace("%player%", p.getName());
		
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', message));
		
	}
	
	

	

}
