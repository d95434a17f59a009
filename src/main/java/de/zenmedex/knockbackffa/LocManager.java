/*
 * Stores and restores named positions in plugins/KnockbackFFA/map.yml, one section per name
 * holding X, Y, Z, Yaw, Pitch and World. setLoc must have run for a name before teleportLoc can
 * move a player there.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocManager {

	/**
	 * Each call reloads map.yml and writes the whole file back, so sections for other names are
	 * kept and an existing section with this name is overwritten. A failed save is only printed.
	 */
	public static void setLoc(String Name, Player p)
	{
		File file = new File("plugins//KnockbackFFA//map.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Location loc = p.getLocation();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		String world = loc.getWorld().getName();
		
		cfg.set(Name+".X", x);
		cfg.set(Name+".Y", y);
		cfg.set(Name+".Z", z);
		cfg.set(Name+".Yaw", yaw);
		cfg.set(Name+".Pitch", pitch);
		cfg.set(Name+".World", world);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Rebuilds a saved position and teleports the player there. For a name never saved the player
	 * stays where they are.
	 */
	public static void teleportLoc(String Name, Player p)
	{
		File file = new File("plugins//KnockbackFFA//map.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// The player's current Location serves as a holder, and every field of it is overwritten
		// below.
		Location loc = p.getLocation();
		// Missing numeric keys read as 0.0; only the world entry is checked for absence.
		double x = cfg.getDouble(Name+".X");
		double y = cfg.getDouble(Name+".Y");
		double z = cfg.getDouble(Name+".Z");
		double yaw = cfg.getDouble(Name+".Yaw");
		double pitch = cfg.getDouble(Name+".Pitch");
		String world = cfg.getString(Name+".World");
		if (world == null) {
			return;
		}
		World welt = Bukkit.getWorld(world);
		
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		// Yaw and pitch were stored as doubles and are narrowed back to the floats that Location
		// uses.
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		loc.setWorld(welt);
		
		p.teleport(loc);
	}
	
}
