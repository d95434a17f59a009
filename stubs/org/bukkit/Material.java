// Stand-in for Bukkit 1.8's org.bukkit.Material: the materials the plugin and the console name.
package org.bukkit;

public enum Material {
	AIR, BARRIER, BLAZE_ROD, CHEST, CLAY_BALL, DIAMOND_SWORD, DIRT, ENDER_PEARL, FEATHER, FISHING_ROD,
	GOLD_SWORD, IRON_SWORD, SANDSTONE, SNOW_BALL, STICK, STONE_SWORD, WOOD_SWORD
}
