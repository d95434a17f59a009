// Stand-in for Bukkit 1.8's org.bukkit.Bukkit: the static calls the plugin makes, handed to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * This stub replaces any server already set; Bukkit itself throws
	 * UnsupportedOperationException when a server is set a second time.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static void reload() { server.reload(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
}
