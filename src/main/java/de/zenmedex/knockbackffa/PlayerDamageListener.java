/*
 * Cancels fall damage to players. A hit by a player on a player deals zero damage when the hitter
 * holds a sword, nothing, a clay ball, a chest, a snowball, an ender pearl or a fishing rod, and
 * the hit event itself stays uncancelled. Any other item in hand keeps its normal damage.
 */
package de.zenmedex.knockbackffa;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamageListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		// Only falls are cancelled; every other cause hurts as usual.
		if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onSword(EntityDamageByEntityEvent e) {
		// A thrown snowball or pearl hits with the projectile as damager, not a player, so those
		// hits pass unchanged. The SNOW_BALL and ENDER_PEARL checks below only cover melee hits
		// with the item in hand.
		if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player)) {
			return;
		}
		Player damager = (Player) e.getDamager();
		Player target = (Player) e.getEntity();

		if ((e.getDamager() instanceof Player) && (target instanceof Player)) {
			if (damager.getItemInHand().getType() == Material.DIAMOND_SWORD) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.IRON_SWORD) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.STONE_SWORD) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.WOOD_SWORD) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.GOLD_SWORD) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.AIR) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.CLAY_BALL) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.CHEST) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.SNOW_BALL) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.ENDER_PEARL) {
				e.setDamage(0D);
			} else if (damager.getItemInHand().getType() == Material.FISHING_ROD) {
				e.setDamage(0D);
			}
		}
	}

}
