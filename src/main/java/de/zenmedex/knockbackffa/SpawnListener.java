/*
 * Resets a player on each respawn: when spawn.yml exists, the respawn point is taken from its X,
 * Y, Z, Yaw, Pitch and World keys, the inventory is cleared and a starter hotbar is handed out.
 * The hotbar gets a knockback-enchanted dirt block in slot 0, a chest named Kits in slot 7 and a
 * clay ball named Upgrade in slot 8, and speed and jump effects are removed. It reads and sets the
 * static KitGUI.Starter flag, which every player shares.
 */
package de.zenmedex.knockbackffa;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class SpawnListener implements Listener {
	
	@EventHandler
	public void onSpawn(PlayerRespawnEvent e) {
		
		Player p = e.getPlayer();
		
		File file = new File("plugins//KnockbackFFA//spawn.yml");
		
		// Without spawn.yml the event is left alone: the server's own respawn point applies and
		// the inventory is kept.
		if(!file.exists())
			return;
		
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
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
		// YAML values are read here as doubles, while Location stores yaw and pitch as floats.
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		loc.setWorld(welt);
		
		e.setRespawnLocation(loc);
		
		// Clearing first leaves only the three items given below, so anything carried before death
		// is gone.
		p.getInventory().clear();
		
		if (KitGUI.Starter) {
			ItemStack block = new ItemStack(Material.DIRT);
			ItemMeta blockMeta = block.getItemMeta();
			blockMeta.setDisplayName("§aKnockback Dirt §8| §cLev. 1");
			block.setItemMeta(blockMeta);
			// addUnsafeEnchantment is needed because Knockback does not normally apply to dirt,
			// and addEnchantment would reject it.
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
		}
		
		// Because the flag is set to true here, the block below runs on every respawn that gets
		// this far, and the next respawn finds the flag already true.
		KitGUI.Starter = true;

		if (KitGUI.Starter) {
			ItemStack block = new ItemStack(Material.DIRT);
			ItemMeta blockMeta = block.getItemMeta();
			blockMeta.setDisplayName("§aKnockback Dirt §8| §cLev. 1");
			block.setItemMeta(blockMeta);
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
		}
		
	}
}
