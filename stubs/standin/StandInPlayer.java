// Part of the stand-in server: a player, with what the host keeps of it and does to it. Everything the
// player is sent is printed as "[NAME] ...".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final UUID id;
	private Location location;
	private final Inv inventory = new Inv(36, "container.inventory");
	private Inv open;
	private double health = 20, maxHealth = 20;
	private int food = 20, level;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Map<PotionEffectType, Long> effectEnds = new LinkedHashMap<PotionEffectType, Long>();
	private Board board;
	private Player lastDamager;
	private long lastDamageTick;

	public StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		// Offline-mode servers derive the UUID from the name.
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = server.spawn();
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
	public Location getLocation() { return location.clone(); }
	public Inv getInventory() { return inventory; }
	public Inv getOpenInventory() { return open; }
	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int value) { food = value; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public void setOp(boolean op) { this.op = op; }
	public void setScoreboard(Scoreboard scoreboard) { board = (Board) scoreboard; }

	/**
	 * Grants every permission to an op and none to anyone else, where Bukkit goes by each
	 * permission's default and attachments.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		server.print("[" + name + " sound] " + sound);
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				String text = BaseComponent.toLegacyText(components);
				if (position == ChatMessageType.ACTION_BAR) {
					server.print("[" + name + " action bar] " + text);
				} else {
					StandInPlayer.this.sendMessage(text);
				}
			}
		};
	}

	/**
	 * Always succeeds and fires no teleport event, where Bukkit fires PlayerTeleportEvent and
	 * returns false when it is cancelled.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public InventoryView openInventory(Inventory inventory) {
		open = (Inv) inventory;
		server.print("[" + name + " opens] " + inventory.getName());
		// Returns null, where Bukkit returns the opened view.
		return null;
	}

	public void closeInventory() {
		if (open != null) {
			server.print("[" + name + " closes] " + open.getName());
			open = null;
		}
	}

	/**
	 * Replaces an effect of the same type and returns true, where Bukkit 1.8 keeps the old effect
	 * and returns false unless forced.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		effectEnds.put(effect.getType(), server.tick() + effect.getDuration());
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		effectEnds.remove(type);
	}

	/** The effects that have not run out. */
	public Collection<PotionEffect> getActivePotionEffects() {
		effectEnds.entrySet().removeIf(e -> e.getValue() <= server.tick() && effects.remove(e.getKey()) != null);
		return new ArrayList<PotionEffect>(effects.values());
	}

	public List<String> sidebar() {
		return board == null ? new ArrayList<String>() : board.sidebar();
	}

	public void setMaxHealth(double health) {
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	/** As on a server: no more than the maximum, and 0 kills. */
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
		}
		this.health = health;
		if (health == 0) {
			die();
		}
	}

	/** The player who hurt this one in the last five seconds, as Minecraft credits a kill. */
	public Player getKiller() {
		return lastDamager != null && server.tick() - lastDamageTick <= 100 ? lastDamager : null;
	}

	public void damagedBy(Player damager) {
		lastDamager = damager;
		lastDamageTick = server.tick();
	}

	/** Death, then at once the respawn that a client would ask for. */
	private void die() {
		Player killer = getKiller();
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				drops.add(inventory.getItem(i));
			}
		}
		PlayerDeathEvent death = new PlayerDeathEvent(this, drops, killer == null ? name + " died" : name + " was slain by " + killer.getName());
		server.callEvent(death);
		server.print("[server] " + name + " died" + (death.getDrops().isEmpty() ? "" : " and dropped " + death.getDrops()));
		if (death.getDeathMessage() != null) {
			server.broadcastMessage(death.getDeathMessage());
		}
		inventory.clear();
		effects.clear();
		effectEnds.clear();
		closeInventory();
		lastDamager = null;

		PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, server.spawn());
		server.callEvent(respawn);
		location = respawn.getRespawnLocation().clone();
		health = maxHealth;
		food = 20;
		server.print("[server] " + name + " respawned at " + location);
	}
}
