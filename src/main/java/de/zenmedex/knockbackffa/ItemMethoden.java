/*
 * Gives a player one of six kits. Each method clears the inventory, then builds the same base: a
 * knockback stick in slot 0, a chest named Kits in slot 7 and a clay ball named Upgrade in slot 8.
 * The enderman, angler, snowman and builder kits also put their own item in slot 1. Every method
 * except setRunnerKit removes speed and jump; setRunnerKit adds both, so switching from the runner
 * kit to any other kit drops them.
 */
package de.zenmedex.knockbackffa;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * All methods are static and take the player whose inventory they replace; BuildCommand picks one
 * by the number from MySQLKit.getKit.
 */
public class ItemMethoden {

	public static void setDefaultKit(Player p) {
		// Clearing first means items from a previous kit or from build mode never stay behind.
		p.getInventory().clear();

		ItemStack stick = new ItemStack(Material.STICK);
		// getItemMeta returns a copy, so the name only takes effect once setItemMeta stores it
		// back.
		ItemMeta stickMeta = stick.getItemMeta();

		stickMeta.setDisplayName("§aStick §8| §cLev. 1");
		stick.setItemMeta(stickMeta);
		// Added after setItemMeta: the meta copy was taken before the enchantment, so storing it
		// later would wipe it. The unsafe variant skips the check that the item can take
		// knockback, which a stick would fail under addEnchantment.
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, stick);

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

		// These undo the speed and jump that setRunnerKit gives; without them a player switching
		// from the runner kit would keep both.
		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.JUMP);
	}

	/**
	 * Like setDefaultKit, but slot 1 also gets the ItemManager.createItem result for ENDER_PEARL
	 * with 3 as the second argument.
	 */
	public static void setEndermanKit(Player p) {
		p.getInventory().clear();

		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stick.getItemMeta();
		stickMeta.setDisplayName("§aStick §8| §cLev. 1");
		stick.setItemMeta(stickMeta);
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, stick);

		p.getInventory().setItem(1, ItemManager.createItem(Material.ENDER_PEARL, 3,  0, null));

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
	}
	
	public static void setAnglerKit(Player p) {
		p.getInventory().clear();

		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stick.getItemMeta();
		stickMeta.setDisplayName("§aStick §8| §cLev. 1");
		stick.setItemMeta(stickMeta);
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, stick);

		// Same layout as setEndermanKit, with a fishing rod from ItemManager.createItem in slot 1
		// instead of the pearls.
		p.getInventory().setItem(1, ItemManager.createItem(Material.FISHING_ROD, 1, 0, null));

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
	}
	
	public static void setRunnerKit(Player p) {
		p.getInventory().clear();

		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stick.getItemMeta();
		stickMeta.setDisplayName("§aStick §8| §cLev. 1");
		stick.setItemMeta(stickMeta);
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, stick);
		
		p.getInventory().setItem(1, ItemManager.createItem(Material.BARRIER, 1, 0, "§cLoading..."));
		p.getInventory().remove(Material.BARRIER);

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

		// Runner is the only kit that adds effects: speed and jump at amplifier 1, with the
		// duration in ticks as the PotionEffect constructor takes it.
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000099, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000099, 1));
	}
	
	public static void setSnowmanKit(Player p) {
		p.getInventory().clear();

		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stick.getItemMeta();
		stickMeta.setDisplayName("§aStick §8| §cLev. 1");
		stick.setItemMeta(stickMeta);
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, stick);

		// Same layout as the other kits, with snowballs from ItemManager.createItem in slot 1.
		p.getInventory().setItem(1, ItemManager.createItem(Material.SNOW_BALL, 32,  0, null));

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
	}
	
	public static void setBuilderKit(Player p) {
		p.getInventory().clear();

		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stick.getItemMeta();
		stickMeta.setDisplayName("§aStick §8| §cLev. 1");
		stick.setItemMeta(stickMeta);
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		p.getInventory().setItem(0, stick);

		// Sandstone from ItemManager.createItem fills slot 1; the rest matches the other kits.
		p.getInventory().setItem(1, ItemManager.createItem(Material.SANDSTONE, 64,  0, null));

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
	}

}
