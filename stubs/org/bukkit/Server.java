// Stand-in for Bukkit 1.8's org.bukkit.Server: what Bukkit and JavaPlugin ask of the host.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();
	void reload();
	World getWorld(String name);
	ScoreboardManager getScoreboardManager();
	Inventory createInventory(InventoryHolder owner, int size, String title);
	BukkitScheduler getScheduler();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	Player getPlayerExact(String name);
	OfflinePlayer getOfflinePlayer(UUID id);
	int broadcastMessage(String message);
	PluginManager getPluginManager();
	PluginCommand getPluginCommand(String name);
}
