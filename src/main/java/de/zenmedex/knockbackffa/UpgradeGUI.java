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

/**
 * A clay ball opens a 9-slot upgrade menu, and clicking an offer buys a knockback stick for
 * tokens.
 */
public class UpgradeGUI implements Listener {

	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onUpgradeGUI(PlayerInteractEvent e) {
		
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = e.getPlayer();
			
			if(p.getItemInHand().getType() == Material.CLAY_BALL) {
				// onClick recognises this menu only by the title "§aUpgrade", so both places must
				// use the same text.
				Inventory inv = Bukkit.createInventory(null, 9, "§aUpgrade");
				
				ItemStack i1 = new ItemStack(Material.STICK);
				ItemMeta m1 = i1.getItemMeta();
				m1.setDisplayName("§cLevel 2 §8| §a8 Tokens");
				i1.setItemMeta(m1);
				// addUnsafeEnchantment allows levels above the vanilla maximum. Knockback normally
				// stops at 2, so level 3 needs it.
				i1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
				inv.setItem(2, i1);
				
				ItemStack i2 = new ItemStack(Material.STICK);
				ItemMeta m2 = i2.getItemMeta();
				m2.setDisplayName("§cLevel 3 §8| §a13 Tokens");
				i2.setItemMeta(m2);
				i2.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
				inv.setItem(6, i2);
				
				p.openInventory(inv);
			}
		}
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		if(e.getInventory().getName().equalsIgnoreCase("§aUpgrade")) {
			// Cancelling every click keeps the offered sticks from being taken out of the menu.
			e.setCancelled(true);
			
			// empty slots and clicks outside the window carry no item meta
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
				return;
			}
			
			// Matched on the exact display name, including colour codes and price, as set when the
			// menu is built.
			if("§cLevel 2 §8| §a8 Tokens".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// More than 7 means at least the price of 8. With exactly 8 tokens the balance
				// drops to 0.
				if(MySQLStats.getTokens(p.getUniqueId().toString()) > 7) {
					MySQLStats.removeTokens(p.getUniqueId().toString(), 8);
					ItemStack i1 = new ItemStack(Material.STICK);
					ItemMeta m1 = i1.getItemMeta();
					m1.setDisplayName("§aStick §8| §cLev. 2");
					i1.setItemMeta(m1);
					i1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
					// The bought stick overwrites whatever is in hotbar slot 0.
					p.getInventory().setItem(0, i1);
					
					String message = cfg.getString("messages.ItemReceive");
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    				
    				// Refreshes the sidebar so the reduced token count shows.
    				ScoreboardManager.setScoreboard(p);
				} else {
					String message = cfg.getString("messages.TooLittleTokens");
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
			} else if("§cLevel 3 §8| §a13 Tokens".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
				// More than 12 means at least the price of 13.
				if(MySQLStats.getTokens(p.getUniqueId().toString()) > 12) {
					MySQLStats.removeTokens(p.getUniqueId().toString(), 13);
					ItemStack i1 = new ItemStack(Material.STICK);
					ItemMeta m1 = i1.getItemMeta();
					m1.setDisplayName("§aStick §8| §cLev. 3");
					i1.setItemMeta(m1);
					i1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
					p.getInventory().setItem(0, i1);
					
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
