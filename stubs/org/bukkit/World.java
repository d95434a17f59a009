// Stand-in for Bukkit 1.8's org.bukkit.World.
package org.bukkit;

public interface World {
	String getName();
}
