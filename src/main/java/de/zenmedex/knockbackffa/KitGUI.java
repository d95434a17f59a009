/*
 * Opens a 27-slot kit menu when a player right-clicks while holding a chest, and handles clicks in
 * that menu by equipping an owned kit or buying it for 100 tokens. The interact handler asks
 * MySQLKit whether the player owns each kit, then labels each icon green, or red with a price. The
 * click handler recognises the menu by its title and branches on the clicked item's material.
 * Equipping goes through ItemMethoden, records the choice with MySQLKit, sends a message from
 * messages.yml and refreshes the scoreboard. Builder, Enderman and Snowman picks use separate
 * cooldown lists that a scheduled task clears 600 ticks later.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class KitGUI implements Listener {
	
	/**
	 * messages.yml is read once, when the listener is constructed; edits to the file after that
	 * are not seen by this instance.
	 */
	File file = new File("plugins//KnockbackFFA//messages.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Players who picked the owned kit within the last 600 ticks. onClick fills each list and the
	 * task it schedules empties it, so the three kits cool down independently of each other.
	 */
	public static ArrayList<Player> EndermanDelay = new ArrayList<Player>();
	public static ArrayList<Player> SnowmanDelay = new ArrayList<Player>();
	public static ArrayList<Player> BuilderDelay = new ArrayList<Player>();

	/**
	 * Set by SpawnListener, which gives the starter items on respawn while it is true.
	 */
	public static boolean Starter;
	
	/**
	 * Only right-clicks, in the air or on a block, with a chest in hand open the menu; left-clicks
	 * and other held items are ignored. The title set here must stay equal to the one onClick
	 * compares against, or menu clicks would no longer be caught.
	 */
	@EventHandler
	public void onKitGUI(PlayerInteractEvent e)
	{
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = e.getPlayer();
			if(p.getItemInHand().getType() == Material.CHEST) {
				// 3*9 gives 27 slots, indices 0 to 26: kits sit in top-row slots 0, 2, 4, 6 and 8
				// and in slot 19, with placeholders at 21 and 23.
				Inventory inv = Bukkit.createInventory(null, 3*9, "§aKits");
				// The token balance is read from the database each time the menu opens, so it
				// includes purchases made since the last opening.
				inv.setItem(26, ItemManager.createItem(Material.BLAZE_ROD, 1, 0, "§7Tokens: §a" + MySQLStats.getTokens(p.getUniqueId().toString())));
				inv.setItem(21, ItemManager.createItem(Material.BARRIER, 1, 0, "§cComing soon"));
				inv.setItem(23, ItemManager.createItem(Material.BARRIER, 1, 0, "§cComing soon"));
				// A value of 1 means owned and gives the icon a green name; any other value shows
				// a red name with the 100-token price.
				if(MySQLKit.getBuilder(p.getUniqueId().toString()) == 1) {
					inv.setItem(19, ItemManager.createItem(Material.SANDSTONE, 1, 0, "§aBuilder"));
				} else {
					inv.setItem(19, ItemManager.createItem(Material.SANDSTONE, 1 , 0, "§cBuilder §8| §a100 Tokens"));
				}
				if(MySQLKit.getEnderman(p.getUniqueId().toString()) == 1) {
					ItemStack pearl = new ItemStack(Material.ENDER_PEARL);
					ItemMeta pearlMeta = pearl.getItemMeta();
					pearlMeta.setDisplayName("§aEnderman");
					pearl.setItemMeta(pearlMeta);
					inv.setItem(2, pearl);
				} else {
					ItemStack pearl = new ItemStack(Material.ENDER_PEARL);
					ItemMeta pearlMeta = pearl.getItemMeta();
					pearlMeta.setDisplayName("§cEnderman §8| §a100 Tokens");
					pearl.setItemMeta(pearlMeta);
					inv.setItem(2, pearl);
				}
				// Starter has no ownership check and is always shown as available.
				ItemStack stick = new ItemStack(Material.STICK);
				ItemMeta stickMeta = stick.getItemMeta();
				stickMeta.setDisplayName("§aStarter");
				stick.setItemMeta(stickMeta);
				inv.setItem(0, stick);
				if(MySQLKit.getRunner(p.getUniqueId().toString()) == 1) {
					ItemStack feather = new ItemStack(Material.FEATHER);
					ItemMeta featherMeta = feather.getItemMeta();
					featherMeta.setDisplayName("§aRunner");
					feather.setItemMeta(featherMeta);
					inv.setItem(6, feather);
				} else {
					ItemStack feather = new ItemStack(Material.FEATHER);
					ItemMeta featherMeta = feather.getItemMeta();
					featherMeta.setDisplayName("§cRunner §8| §a100 Tokens");
					feather.setItemMeta(featherMeta);
					inv.setItem(6, feather);
				}
				if(MySQLKit.getSnowman(p.getUniqueId().toString()) == 1) {
					ItemStack snowball = new ItemStack(Material.SNOW_BALL);
					ItemMeta snowballMeta = snowball.getItemMeta();
					snowballMeta.setDisplayName("§aSnowman");
					snowball.setItemMeta(snowballMeta);
					inv.setItem(8, snowball);
				} else {
					ItemStack snowball = new ItemStack(Material.SNOW_BALL);
					ItemMeta snowballMeta = snowball.getItemMeta();
					snowballMeta.setDisplayName("§cSnowman §8| §a100 Tokens");
					snowball.setItemMeta(snowballMeta);
					inv.setItem(8, snowball);
				}
				if(MySQLKit.getAngler(p.getUniqueId().toString()) == 1) {
					ItemStack rod = new ItemStack(Material.FISHING_ROD);
					ItemMeta rodMeta = rod.getItemMeta();
					rodMeta.setDisplayName("§aAngler");
					rod.setItemMeta(rodMeta);
					inv.setItem(4, rod);
				} else {
					ItemStack rod = new ItemStack(Material.FISHING_ROD);
					ItemMeta rodMeta = rod.getItemMeta();
					rodMeta.setDisplayName("§cAngler §8| §a100 Tokens");
					rod.setItemMeta(rodMeta);
					inv.setItem(4, rod);
				}
				p.openInventory(inv);
			}
		}
	}
	
	/**
	 * Handles clicks while the kit menu is the open inventory. The click is cancelled first so no
	 * item can be moved. Matching is then by the clicked item's material alone, not by slot.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		// Compared case-insensitively with the title set in onKitGUI; any inventory with this
		// title is treated as the kit menu.
		if(e.getInventory().getName().equalsIgnoreCase("§aKits")) {
			e.setCancelled(true);
			// clicks outside the inventory window carry no item
			if(e.getCurrentItem() == null) {
				return;
			}
			if(e.getCurrentItem().getType() == Material.SANDSTONE) {
				// Speed and jump effects are cleared in every outcome of this branch: a successful
				// pick, a cooldown refusal and a purchase attempt.
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.JUMP);
				if(MySQLKit.getBuilder(p.getUniqueId().toString()) == 1) {
					
					// A player still in BuilderDelay gets the KitDelay message and the menu closes
					// before anything is equipped.
					if(BuilderDelay.contains(p)) {
						String message = cfg.getString("messages.KitDelay");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						p.closeInventory();
						return;
					} else {
						BuilderDelay.add(p);
						// 600 ticks is 30 seconds at the normal 20 ticks per second; the task
						// removes the player from the list and announces that the cooldown is
						// over. The entry is added before equipping, so a second click in that
						// window is already refused.
						Bukkit.getScheduler().runTaskLater(Main.kffa, new Runnable() {
							
							@Override
							public void run() {
								BuilderDelay.remove(p);
								String message = cfg.getString("messages.KitDelayExpired");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							}
						}, 600);
					}
					
					
					ItemMethoden.setBuilderKit(p);
					MySQLKit.setBuilder(p.getUniqueId().toString());
					String message = cfg.getString("messages.KitSelectedBuilder");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					ScoreboardManager.setScoreboard(p);
					p.closeInventory();
					
				} else {
					// More than 99 means at least 100: a player with 100 tokens buys the kit and
					// is left with 0, while a player with 99 is refused with BuyKitCancel.
					if(MySQLStats.getTokens(p.getUniqueId().toString()) > 99) {
						// Buying deducts the price, marks Builder as the selected kit and unlocks
						// it, but hands out no items and starts no cooldown; the player picks the
						// kit again to equip it.
						MySQLStats.removeTokens(p.getUniqueId().toString(), 100);
						MySQLKit.setBuilder(p.getUniqueId().toString());
						MySQLKit.aktiviereBuilder(p.getUniqueId().toString());
						String msg = cfg.getString("messages.BuyKit");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
						ScoreboardManager.setScoreboard(p);
					} else {
						String msg = cfg.getString("messages.BuyKitCancel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
					}
				}
			}
			// Starter is free and has no cooldown, so this branch only equips the kit, saves the
			// choice and refreshes the scoreboard.
			if(e.getCurrentItem().getType() == Material.STICK) {
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.JUMP);
				ItemMethoden.setDefaultKit(p);
				MySQLKit.setStarter(p.getUniqueId().toString());
				String message = cfg.getString("messages.KitSelectedStarter");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				ScoreboardManager.setScoreboard(p);
				p.closeInventory();
			} else if(e.getCurrentItem().getType() == Material.ENDER_PEARL) {
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.JUMP);
				// Same pattern as Builder: owners pass the EndermanDelay check and are equipped,
				// while non-owners take the purchase path.
				if(MySQLKit.getEnderman(p.getUniqueId().toString()) == 1) {
					if(EndermanDelay.contains(p)) {
						String message = cfg.getString("messages.KitDelay");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						p.closeInventory();
						return;
					} else {
						EndermanDelay.add(p);
						Bukkit.getScheduler().runTaskLater(Main.kffa, new Runnable() {
							
							@Override
							public void run() {
								EndermanDelay.remove(p);
								String message = cfg.getString("messages.KitDelayExpired");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							}
						}, 600);
					}
					
					ItemMethoden.setEndermanKit(p);
					MySQLKit.setEnderman(p.getUniqueId().toString());
					String message = cfg.getString("messages.KitSelectedEnderman");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					ScoreboardManager.setScoreboard(p);
					p.closeInventory();
				} else {
					if(MySQLStats.getTokens(p.getUniqueId().toString()) > 99) {
						MySQLStats.removeTokens(p.getUniqueId().toString(), 100);
						MySQLKit.setEnderman(p.getUniqueId().toString());
						MySQLKit.aktiviereEnderman(p.getUniqueId().toString());
						String msg = cfg.getString("messages.BuyKit");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
						ScoreboardManager.setScoreboard(p);
					} else {
						String msg = cfg.getString("messages.BuyKitCancel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
					}
				}
			} else if(e.getCurrentItem().getType() == Material.SNOW_BALL) {
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.JUMP);
				// The cooldown list is consulted before ownership here. Only owners are ever added
				// to it, so non-owners still fall through to the purchase branch.
				if(SnowmanDelay.contains(p)) {
					String message = cfg.getString("messages.KitDelay");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					p.closeInventory();
					return;
				} else if(MySQLKit.getSnowman(p.getUniqueId().toString()) == 1) {
					// Only an owner's pick starts the cooldown, as for the other kits.
					SnowmanDelay.add(p);
					Bukkit.getScheduler().runTaskLater(Main.kffa, new Runnable() {
						
						@Override
						public void run() {
							SnowmanDelay.remove(p);
							String message = cfg.getString("messages.KitDelayExpired");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
						}
					}, 600);
				}
				// Ownership is queried a second time after the cooldown step to choose between
				// equipping and buying.
				if(MySQLKit.getSnowman(p.getUniqueId().toString()) == 1) {
					ItemMethoden.setSnowmanKit(p);
					MySQLKit.setSnowman(p.getUniqueId().toString());
					String message = cfg.getString("messages.KitSelectedSnowman");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					ScoreboardManager.setScoreboard(p);
					p.closeInventory();
				} else {
					if(MySQLStats.getTokens(p.getUniqueId().toString()) > 99) {
						MySQLStats.removeTokens(p.getUniqueId().toString(), 100);
						MySQLKit.setSnowman(p.getUniqueId().toString());
						MySQLKit.aktiviereSnowman(p.getUniqueId().toString());
						String msg = cfg.getString("messages.BuyKit");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
						ScoreboardManager.setScoreboard(p);
					} else {
						String msg = cfg.getString("messages.BuyKitCancel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
					}
				}
			} else if(e.getCurrentItem().getType() == Material.FEATHER) {
				// Runner has no cooldown list, and unlike the other kits this branch leaves
				// existing speed and jump effects in place.
				if(MySQLKit.getRunner(p.getUniqueId().toString()) == 1) {
					ItemMethoden.setRunnerKit(p);
					String message = cfg.getString("messages.KitSelectedRunner");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					MySQLKit.setRunner(p.getUniqueId().toString());
					ScoreboardManager.setScoreboard(p);
					p.closeInventory();
				} else {
					if(MySQLStats.getTokens(p.getUniqueId().toString()) > 99) {
						MySQLStats.removeTokens(p.getUniqueId().toString(), 100);
						MySQLKit.setRunner(p.getUniqueId().toString());
						MySQLKit.aktiviereRunner(p.getUniqueId().toString());
						String msg = cfg.getString("messages.BuyKit");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
						ScoreboardManager.setScoreboard(p);
					} else {
						String msg = cfg.getString("messages.BuyKitCancel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
					}
				}
			} else if(e.getCurrentItem().getType() == Material.FISHING_ROD) {
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.JUMP);
				// Angler has no cooldown either; otherwise it follows the same equip-or-buy
				// pattern.
				if(MySQLKit.getAngler(p.getUniqueId().toString()) == 1) {
					ItemMethoden.setAnglerKit(p);
					MySQLKit.setAngler(p.getUniqueId().toString());
					String message = cfg.getString("messages.KitSelectedAngler");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					ScoreboardManager.setScoreboard(p);
					p.closeInventory();
				} else {
					if(MySQLStats.getTokens(p.getUniqueId().toString()) > 99) {
						MySQLStats.removeTokens(p.getUniqueId().toString(), 100);
						MySQLKit.setAngler(p.getUniqueId().toString());
						MySQLKit.aktiviereAngler(p.getUniqueId().toString());
						String msg = cfg.getString("messages.BuyKit");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
						ScoreboardManager.setScoreboard(p);
					} else {
						String msg = cfg.getString("messages.BuyKitCancel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						p.closeInventory();
					}
				}
			}
		}
	}

}
