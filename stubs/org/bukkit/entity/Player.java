// Stand-in for Bukkit 1.8's org.bukkit.entity.Player (with what it inherits from Entity, LivingEntity
// and HumanEntity): the members the plugin calls, and Spigot's spigot() for the action bar.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	Location getLocation();
	boolean teleport(Location location);
	void setHealth(double health);
	void setMaxHealth(double health);
	void setFoodLevel(int value);
	void setGameMode(GameMode mode);
	int getLevel();
	void setLevel(int level);
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	void playSound(Location location, Sound sound, float volume, float pitch);
	boolean addPotionEffect(PotionEffect effect);
	void removePotionEffect(PotionEffectType type);
	Player getKiller();
	void setScoreboard(Scoreboard scoreboard);
	Spigot spigot();

	class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
