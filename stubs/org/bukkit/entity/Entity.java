// Stand-in for Bukkit 1.8's org.bukkit.entity.Entity.
package org.bukkit.entity;

public interface Entity {
}
