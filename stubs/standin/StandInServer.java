// The stand-in for the Bukkit 1.8 server that hosts the plugin: it loads the plugin named by
// plugin.yml, keeps the players of the one world "world", passes events to the plugin's handlers,
// runs its commands and scheduled tasks, and reads console lines (see help()). Time passes one tick
// after each line and 20 ticks a second with "wait". Everything players are sent is printed.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World {
	private final PrintStream out;
	private JavaPlugin plugin;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Task> tasks = new ArrayList<Task>();
	private int nextTaskId = 1;
	private long tick;
	private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
	private final Map<UUID, StandInPlayer> known = new HashMap<UUID, StandInPlayer>();
	private final Map<String, Material> blocks = new HashMap<String, Material>();

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
		server.disable();
	}

	/** Makes this the server that Bukkit serves and loads the plugin that plugin.yml names. */
	public void start() {
		Bukkit.setServer(this);
		enable();
	}

	void print(String line) {
		out.println(line);
	}

	long tick() {
		return tick;
	}

	Location spawn() {
		return new Location(this, 0.5, 64, 0.5, 0, 0);
	}

	public StandInPlayer player(String name) {
		return online.get(name);
	}

	// ---- plugin loading ----

	@SuppressWarnings("unchecked")
	private void enable() {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = (Map<String, Object>) new Yaml().load(in);
			String name = (String) description.get("name");
			commands.clear();
			Map<String, Object> declared = (Map<String, Object>) description.get("commands");
			for (String command : declared == null ? new ArrayList<String>() : declared.keySet()) {
				commands.put(command, new PluginCommand());
			}
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(new File("plugins", name));
			print("[server] Enabling " + name + " " + description.get("version"));
			plugin.onEnable();
		} catch (Exception e) {
			print("[server] Error occurred while enabling the plugin: " + cause(e));
			e.printStackTrace();
		}
	}

	/**
	 * Bukkit calls onDisable first and then cancels the plugin's tasks and unregisters its
	 * listeners, whereas this stub clears handlers, commands and tasks before onDisable, so events
	 * fired during onDisable reach no handler here and tasks scheduled there survive.
	 */
	private void disable() {
		handlers.clear();
		commands.clear();
		cancelAllTasks();
		plugin.onDisable();
	}

	/** As Bukkit's reload: the plugin is disabled with its listeners, commands and tasks, and a new instance enabled. */
	public void reload() {
		print("[server] Reloading");
		disable();
		enable();
		print("[server] Reload complete.");
	}

	private static Throwable cause(Throwable e) {
		return e instanceof InvocationTargetException ? e.getCause() : e;
	}

	// ---- events ----

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Only public methods are found here, and EventHandler's priority and ignoreCancelled are
	 * ignored, so handlers run in registration order even for cancelled events; Bukkit also
	 * registers private handler methods, orders handlers by priority and skips ignoreCancelled
	 * ones once the event is cancelled.
	 */
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Every handler whose parameter type the event is, in the order they were registered. */
	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					print("[server] Could not pass " + event.getClass().getSimpleName() + " to the plugin: " + cause(e));
					cause(e).printStackTrace();
				}
			}
		}
	}

	private boolean cancelled(Event event) {
		callEvent(event);
		return ((Cancellable) event).isCancelled();
	}

	// ---- commands ----

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** As Bukkit: an executor that returns false makes the server send the usage, "/" and the command's name. */
	private void perform(CommandSender player, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		CommandExecutor executor = command.getExecutor();
		// A Bukkit PluginCommand with no executor set falls back to the owning plugin's onCommand;
		// here the command silently does nothing.
		if (executor == null) {
			return;
		}
		try {
			if (!executor.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				player.sendMessage("/" + words[0].toLowerCase());
			}
		} catch (Exception e) {
			player.sendMessage("§cAn internal error occurred while attempting to perform this command");
			print("[server] " + e);
			e.printStackTrace();
		}
	}

	// ---- scheduler ----

	public BukkitScheduler getScheduler() {
		return this;
	}

	public BukkitTask runTaskLater(Plugin owner, Runnable task, long delay) {
		return schedule(task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin owner, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period));
	}

	private Task schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(nextTaskId++, runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	private void cancelAllTasks() {
		tasks.clear();
	}

	/** One tick: every task that is due runs, a timer again after its period. */
	private void runTick() {
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due <= tick && tasks.contains(task)) {
				if (task.period < 0) {
					tasks.remove(task);
				} else {
					task.due += task.period;
				}
				try {
					task.runnable.run();
				} catch (Exception e) {
					print("[server] Task " + task.id + " generated an exception: " + e);
					e.printStackTrace();
				}
			}
		}
	}

	private class Task implements BukkitTask {
		final int id;
		final Runnable runnable;
		long due;
		final long period;

		Task(int id, Runnable runnable, long due, long period) {
			this.id = id;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}

		public int getTaskId() { return id; }
	}

	// ---- the server's own parts ----

	/** The console, named CONSOLE, which holds every permission. */
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { print("[console] " + message); }
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(String permission) { return true; }
	};

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public String getName() {
		return "world";
	}

	public World getWorld(String name) {
		return "world".equals(name) ? this : null;
	}

	public ScoreboardManager getScoreboardManager() {
		return Board::new;
	}

	/**
	 * The owner is dropped, unlike Bukkit, where the created inventory's getHolder returns it.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inv(size, title);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<StandInPlayer>(online.values());
	}

	public Player getPlayerExact(String name) {
		for (StandInPlayer player : online.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** The exact name, else the online player whose name starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		for (StandInPlayer player : online.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	/** Everyone who has joined; for another id, a player with no name, as on a server. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return known.containsKey(id) ? known.get(id) : new OfflinePlayer() {
			public String getName() { return null; }
			public UUID getUniqueId() { return id; }
		};
	}

	public int broadcastMessage(String message) {
		for (StandInPlayer player : online.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	// ---- the console ----

	static String help() {
		return String.join("\n", "join NAME | quit NAME | op NAME | reload | wait SECONDS | /command args (the console)",
				"NAME /command args | NAME hold SLOT | NAME rightclick | NAME click SLOT (in the open inventory)",
				"NAME move X Y Z | NAME hit OTHER (a mob unless OTHER is online) | NAME fall | NAME die [KILLER] | NAME drop | NAME hunger",
				"NAME place MATERIAL | NAME break | NAME show");
	}

	/** Carries out one console line, then lets one tick pass. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (line.trim().isEmpty()) {
				return;
			}
			if (w.length == 2 && w[0].equals("join")) {
				join(w[1]);
			} else if (w.length == 2 && w[0].equals("wait")) {
				for (long i = Math.round(Double.parseDouble(w[1]) * 20); i > 0; i--) {
					runTick();
				}
			} else if (w[0].startsWith("/")) {
				perform(console, line.trim().substring(1));
			} else if (w.length == 1 && w[0].equals("reload")) {
				reload();
			} else if (w.length >= 2 && online.containsKey(w[0])) {
				act(online.get(w[0]), w, line.substring(line.indexOf('/') + 1));
			} else if (w.length == 2 && (w[0].equals("quit") || w[0].equals("op")) && online.containsKey(w[1])) {
				StandInPlayer player = online.get(w[1]);
				if (w[0].equals("op")) {
					player.setOp(true);
					print("[server] Opped " + w[1]);
				} else {
					quit(player);
				}
			} else {
				print("[server] Unknown line or player offline. Lines:\n" + help());
			}
		} catch (RuntimeException e) {
			print("[server] " + e);
		} finally {
			runTick();
		}
	}

	private void join(String name) {
		if (online.containsKey(name)) {
			print("[server] " + name + " is online already");
			return;
		}
		StandInPlayer player = new StandInPlayer(this, name);
		player = known.containsKey(player.getUniqueId()) ? known.get(player.getUniqueId()) : player;
		known.put(player.getUniqueId(), player);
		online.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
	}

	private void quit(StandInPlayer player) {
		player.closeInventory();
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		callEvent(event);
		online.remove(player.getName());
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
	}

	private void act(StandInPlayer p, String[] w, String command) {
		String name = p.getName();
		switch (w[1]) {
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			print("[server] " + name + " holds " + p.getItemInHand());
			break;
		case "rightclick":
			callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
			break;
		case "click":
			click(p, Integer.parseInt(w[2]));
			break;
		case "move":
			Location from = p.getLocation();
			Location to = new Location(this, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), from.getYaw(), from.getPitch());
			// The player stands at the new place while the handlers run, and goes back if they cancel.
			p.teleport(to);
			if (cancelled(new PlayerMoveEvent(p))) {
				p.teleport(from);
			}
			break;
		case "hit":
			if (online.containsKey(w[2])) {
				hit(p, online.get(w[2]));
			} else {
				Entity mob = new Entity() {};
				boolean cancelled = cancelled(new EntityDamageByEntityEvent(p, mob, DamageCause.ENTITY_ATTACK, 1));
				print("[server] " + name + (cancelled ? " could not hit the " : " hit the ") + w[2]);
			}
			break;
		case "fall":
			// Fall damage is always 3 here, whereas in Minecraft it grows with the fall distance.
			damage(p, new EntityDamageEvent(p, DamageCause.FALL, 3));
			break;
		case "die":
			p.damagedBy(w.length > 2 ? online.get(w[2]) : null);
			p.setHealth(0);
			break;
		case "drop":
			ItemStack held = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
			if (held == null) {
				print("[server] " + name + " holds nothing to drop");
			} else if (cancelled(new PlayerDropItemEvent(p))) {
				print("[server] " + name + " keeps " + held);
			} else {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
				print("[server] " + name + " dropped " + held);
			}
			break;
		case "hunger":
			FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(p.getFoodLevel() - 1);
			if (!cancelled(hunger)) {
				p.setFoodLevel(hunger.getFoodLevel());
			}
			print("[server] " + name + "'s food level is " + p.getFoodLevel());
			break;
		case "place":
			place(p, Material.valueOf(w[2].toUpperCase()));
			break;
		case "break":
			String at = blockKey(p);
			Material type = blocks.get(at);
			if (type == null) {
				print("[server] There is no block at " + at);
			} else if (cancelled(new BlockBreakEvent(p))) {
				print("[server] " + name + " could not break " + type + " at " + at);
			} else {
				blocks.remove(at);
				print("[server] " + name + " broke " + type + " at " + at);
			}
			break;
		case "show":
			show(p);
			break;
		default:
			if (w[1].startsWith("/")) {
				perform(p, command);
			} else {
				print("[server] Unknown line. Lines:\n" + help());
			}
		}
	}

	private void click(StandInPlayer p, int slot) {
		Inv open = p.getOpenInventory();
		if (open == null) {
			print("[server] " + p.getName() + " has no inventory open");
			return;
		}
		ItemStack item = open.getItem(slot);
		if (cancelled(new InventoryClickEvent(p, open, item)) || item == null || open != p.getOpenInventory()) {
			return;
		}
		open.setItem(slot, null);
		p.getInventory().add(item);
		print("[server] " + p.getName() + " took " + item);
	}

	/** A hit with the held item: a sword's damage, 1 for anything else. */
	private void hit(StandInPlayer damager, StandInPlayer target) {
		Material held = damager.getItemInHand().getType();
		double damage = held == Material.DIAMOND_SWORD ? 7 : held == Material.IRON_SWORD ? 6 : held == Material.STONE_SWORD ? 5
				: held == Material.WOOD_SWORD || held == Material.GOLD_SWORD ? 4 : 1;
		damage(target, new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK, damage));
	}

	/** Deals the damage the handlers leave, unless they cancel it. */
	private void damage(StandInPlayer target, EntityDamageEvent event) {
		if (cancelled(event)) {
			print("[server] The " + event.getCause() + " damage to " + target.getName() + " was cancelled");
			return;
		}
		print("[server] " + target.getName() + " takes " + event.getDamage() + " " + event.getCause() + " damage");
		if (event instanceof EntityDamageByEntityEvent) {
			target.damagedBy((Player) ((EntityDamageByEntityEvent) event).getDamager());
		}
		target.setHealth(Math.max(0, target.getHealth() - event.getDamage()));
	}

	private static String blockKey(Player p) {
		Location l = p.getLocation();
		return (int) Math.floor(l.getX()) + " " + (int) Math.floor(l.getY()) + " " + (int) Math.floor(l.getZ());
	}

	private void place(StandInPlayer p, Material type) {
		String at = blockKey(p);
		Block block = () -> type;
		if (cancelled(new BlockPlaceEvent(block, p))) {
			print("[server] " + p.getName() + " could not place " + type + " at " + at);
			return;
		}
		blocks.put(at, type);
		ItemStack held = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
		if (p.getGameMode() == org.bukkit.GameMode.SURVIVAL && held != null && held.getType() == type) {
			held.setAmount(held.getAmount() - 1);
			if (held.getAmount() == 0) {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
			}
		}
		print("[server] " + p.getName() + " placed " + type + " at " + at);
	}

	private void show(StandInPlayer p) {
		String s = "[show " + p.getName() + "] ";
		print(s + "at " + p.getLocation() + ", health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel()
				+ ", level " + p.getLevel() + ", " + p.getGameMode());
		Inv inv = p.getInventory();
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				print(s + "slot " + i + (i == inv.getHeldItemSlot() ? " (held)" : "") + ": " + inv.getItem(i));
			}
		}
		Inv open = p.getOpenInventory();
		if (open != null) {
			print(s + "open inventory " + open.getName());
			for (int i = 0; i < open.getSize(); i++) {
				if (open.getItem(i) != null) {
					print(s + "  slot " + i + ": " + open.getItem(i));
				}
			}
		}
		for (PotionEffect effect : p.getActivePotionEffects()) {
			print(s + "effect " + effect.getType().getName() + " " + (effect.getAmplifier() + 1));
		}
		for (String line : p.sidebar()) {
			print(s + "sidebar " + line);
		}
	}
}
