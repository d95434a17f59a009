/*
 * Sells knockback stick upgrades for tokens through a small chest menu. Right-clicking while
 * holding a clay ball opens a nine-slot window titled §aUpgrade that offers a level 2 and a level
 * 3 stick. The click handler recognises that window by its title and each offer by its exact
 * display name, so both handlers must use the same strings. A purchase takes the tokens through
 * MySQLStats, puts the new stick in hotbar slot 0, sends ItemReceive from messages.yml and
 * rebuilds the scoreboard so the token count is current.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UpgradeGUI implements Listener {

	/**
	 * Loaded once when the listener is created, so later edits to messages.yml are not picked up.
	 */
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onUpgradeGUI(PlayerInteractEvent e) {
		
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = e.getPlayer();
			
			if(p.getItemInHand().getType() == Material.CLAY_BALL) {
				Inventory inv = Bukkit.createInventory(null, 9, "§aUpgrade");
				
				ItemStack level2 = new ItemStack(Material.STICK);
				ItemMeta level2Meta = level2.getItemMeta();
				level2Meta.setDisplayName("§cLevel 2 §8| §a8 Tokens");
				level2.setItemMeta(level2Meta);
				// The unsafe variant lets the level go past the enchantment's normal maximum,
				// which the level 3 stick below needs.
				level2.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
				inv.setItem(2, level2);
				
				ItemStack level3 = new ItemStack(Material.STICK);
				ItemMeta level3Meta = level3.getItemMeta();
				level3Meta.setDisplayName("§cLevel 3 §8| §a13 Tokens");
				level3.setItemMeta(level3Meta);
				level3.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
				inv.setItem(6, level3);
				
				p.openInventory(inv);
			}
		}
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		if(e.getInventory().getName().equalsIgnoreCase("§aUpgrade")) {
			// Every click in this window is cancelled, so the offered sticks can't be taken out of
			// it.
			e.setCancelled(true);
			
			// empty slots and clicks outside the window carry no item meta
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
				return;
			}
			
			if("§cLevel 2 §8| §a8 Tokens".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// More than 7 means at least 8, the price; with exactly 8 tokens the purchase goes
				// through and leaves 0.
				if(MySQLStats.getTokens(p.getUniqueId().toString()) > 7) {
					MySQLStats.removeTokens(p.getUniqueId().toString(), 8);
					ItemStack stick = new ItemStack(Material.STICK);
					ItemMeta stickMeta = stick.getItemMeta();
					stickMeta.setDisplayName("§aStick §8| §cLev. 2");
					stick.setItemMeta(stickMeta);
					stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
					// Slot 0 is overwritten, replacing whatever stick or item the player held
					// there.
					p.getInventory().setItem(0, stick);
					
					String message = cfg.getString("messages.ItemReceive");
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    				
    				ScoreboardManager.setScoreboard(p);
				} else {
					String message = cfg.getString("messages.TooLittleTokens");
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
			} else if("§cLevel 3 §8| §a13 Tokens".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// The same rule applies to level 3: at least 13 tokens are needed.
				if(MySQLStats.getTokens(p.getUniqueId().toString()) > 12) {
					MySQLStats.removeTokens(p.getUniqueId().toString(), 13);
					ItemStack stick = new ItemStack(Material.STICK);
					ItemMeta stickMeta = stick.getItemMeta();
					stickMeta.setDisplayName("§aStick §8| §cLev. 3");
					stick.setItemMeta(stickMeta);
					stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
					p.getInventory().setItem(0, stick);
					
					String message = cfg.getString("messages.ItemReceive");
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    				
    				ScoreboardManager.setScoreboard(p);
				} else {
					String message = cfg.getString("messages.TooLittleTokens");
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
			}
		}
	}
	
}
