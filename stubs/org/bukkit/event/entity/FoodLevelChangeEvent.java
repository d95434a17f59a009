// Stand-in for Bukkit 1.8's org.bukkit.event.entity.FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.event.CancellableEvent;

/**
 * Lacks Bukkit's setFoodLevel and getEntity.
 */
public class FoodLevelChangeEvent extends CancellableEvent {
	private final int level;

	public FoodLevelChangeEvent(int level) {
		this.level = level;
	}

	public int getFoodLevel() { return level; }
}
