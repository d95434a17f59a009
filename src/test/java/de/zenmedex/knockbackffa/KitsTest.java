/*
 * Checks the kits menu, buying and selecting kits, the kit cooldown, the upgrade menu and the kit
 * given on respawn. Menus open with a right click on the held slot and are used with "click N"
 * lines on menu slots. Kit numbers stored by MySQLKit are 0 for Starter, 1 for Enderman and 2 for
 * Angler, and the menu slots are 0 Starter, 2 Enderman, 4 Angler, 6 Runner, 8 Snowman and 19
 * Builder.
 */
package de.zenmedex.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Inv;

class KitsTest extends ArenaTest {

	/** Bob joins with the tokens and holds the Kits chest. */
	void bobWithTokens(int tokens) {
		setUpArena();
		run("join Bob", "Admin /addtokens Bob " + tokens, "Bob hold 7");
	}

	String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	@Test
	void theKitsChestOpensTheKitsMenuWithTokensAndOwnedKitsInGreen() {
		// Bob buys Runner (slot 6) for 100 of his 150 tokens and opens the menu again to see the
		// new state.
		bobWithTokens(150);
		run("Bob rightclick", "Bob click 6");
		run("Bob rightclick");
		Inv menu = player("Bob").getOpenInventory();
		assertEquals("§aKits", menu.getName());
		assertEquals(27, menu.getSize());
		// The last slot of the 27-slot menu shows the balance: 150 − 100 = 50.
		assertEquals("§7Tokens: §a50", name(menu.getItem(26)));
		assertEquals("§aStarter", name(menu.getItem(0)));
		assertEquals("§aRunner", name(menu.getItem(6)));
		// Kits not owned show in red with their 100-token price; owned ones show in green without
		// a price.
		assertEquals("§cEnderman §8| §a100 Tokens", name(menu.getItem(2)));
		assertEquals("§cAngler §8| §a100 Tokens", name(menu.getItem(4)));
		assertEquals("§cSnowman §8| §a100 Tokens", name(menu.getItem(8)));
		assertEquals("§cBuilder §8| §a100 Tokens", name(menu.getItem(19)));

		// a click that buys or selects nothing is cancelled too, so nothing leaves the menu
		assertFalse(run("Bob click 21").contains("took"));
		// The barrier in slot 21 is still in the menu after the click.
		assertEquals(Material.BARRIER, menu.getItem(21).getType());
	}

	@Test
	void buyingAKitCosts100TokensUnlocksAndSelectsItAndRefreshesTheSidebar() {
		bobWithTokens(100);
		String bought = run("Bob rightclick", "Bob click 4");
		assertTrue(bought.contains("[Bob] §8[§aRageOut§8] §aDu hast das Kit gekauft"), bought);
		assertEquals(0, (int) MySQLStats.getTokens(uuid("Bob")));
		assertEquals(1, (int) MySQLKit.getAngler(uuid("Bob")));
		// Buying also selects the kit: Angler is kit 2.
		assertEquals(2, MySQLKit.getKit(uuid("Bob")));
		assertTrue(player("Bob").sidebar().contains("§7Tokens: §e0"), player("Bob").sidebar().toString());
		assertTrue(player("Bob").sidebar().contains("§7Kit: §bAngler"), player("Bob").sidebar().toString());

		// With 0 tokens left the Builder buy is refused and neither the kit nor the balance
		// changes.
		String refused = run("Bob rightclick", "Bob click 19");
		assertTrue(refused.contains("[Bob] §8[§aRageOut§8] §cDu hast zu wenige Tokens für dieses Kit"), refused);
		assertEquals(0, (int) MySQLKit.getBuilder(uuid("Bob")));
		assertEquals(2, MySQLKit.getKit(uuid("Bob")));
		assertEquals(0, (int) MySQLStats.getTokens(uuid("Bob")));
	}

	@Test
	void anOwnedKitIsGivenAndEndermanWaits600TicksBeforeASecondPick() {
		bobWithTokens(100);
		// The first click buys Enderman and the second one selects the owned kit.
		run("Bob rightclick", "Bob click 2");
		String picked = run("Bob rightclick", "Bob click 2");
		assertTrue(picked.contains("[Bob] §8[§aRageOut§8] §aDu hast das §bEnderman §akit ausgewählt"), picked);
		// The Enderman kit puts ender pearls in slot 1.
		assertEquals(Material.ENDER_PEARL, player("Bob").getInventory().getItem(1).getType());
		assertEquals(1, MySQLKit.getKit(uuid("Bob")));

		run("Bob hold 7");
		// Holding the chest again reopens the menu; the 600-tick cooldown is 30 seconds at 20
		// ticks per second.
		assertTrue(run("Bob rightclick", "Bob click 2").contains("§cDu kannst dieses Kit erst in 30 Sekunden wieder auswählen"));
		assertFalse(run("wait 29").contains("Du kannst dein Kit wieder auswählen"));
		assertTrue(run("wait 1").contains("[Bob] §8[§aRageOut§8] §aDu kannst dein Kit wieder auswählen"));
		assertTrue(run("Bob rightclick", "Bob click 2").contains("§bEnderman §akit ausgewählt"));

		// Starter is free and has no cooldown
		run("Bob hold 7");
		assertTrue(run("Bob rightclick", "Bob click 0").contains("§bStarter §akit ausgewählt"));
		// A second Starter pick right after the first is accepted, so Starter has no cooldown.
		assertTrue(run("Bob rightclick", "Bob click 0").contains("§bStarter §akit ausgewählt"));
		// Starter leaves slot 1 empty, so the Enderman pearls are gone.
		assertNull(player("Bob").getInventory().getItem(1));
		assertEquals(0, MySQLKit.getKit(uuid("Bob")));
	}

	@Test
	void theUpgradeMenuSellsKnockbackSticksForTokens() {
		// Bob holds slot 8 with only 10 tokens, so one upgrade can be afforded and one cannot.
		bobWithTokens(10);
		run("Bob hold 8", "Bob rightclick");
		Inv menu = player("Bob").getOpenInventory();
		assertEquals("§aUpgrade", menu.getName());
		assertEquals(9, menu.getSize());

		assertTrue(run("Bob click 6").contains("[Bob] §8[§aRageOut§8] §7Du hast zu wenige Tokens"));
		// The refused upgrade costs nothing.
		assertEquals(10, (int) MySQLStats.getTokens(uuid("Bob")));

		assertTrue(run("Bob click 2").contains("[Bob] §8[§aRageOut§8] §7Du hast deinen Block geupgraded"));
		assertEquals("§aStick §8| §cLev. 2", name(player("Bob").getInventory().getItem(0)));
		// The upgrade in slot 2 costs 8 tokens: 10 − 8 = 2, and the stick goes to level 2.
		assertEquals(2, (int) MySQLStats.getTokens(uuid("Bob")));
		assertTrue(player("Bob").sidebar().contains("§7Tokens: §e2"));
	}

	@Test
	void aRespawnedPlayerStandsAtTheSpawnWithTheSelectedKit() {
		bobWithTokens(100);
		// Clicking Snowman buys and selects it; Bob then dies away from the spawn.
		run("Bob rightclick", "Bob click 8", "Bob move 40 30 40", "Bob die");
		assertEquals(10, player("Bob").getLocation().getX());
		assertEquals(80, player("Bob").getLocation().getY());
		assertEquals(Material.STICK, player("Bob").getInventory().getItem(0).getType());
		// The selected Snowman kit puts snowballs in slot 1 after the respawn.
		assertEquals(Material.SNOW_BALL, player("Bob").getInventory().getItem(1).getType());
		assertEquals(Material.CHEST, player("Bob").getInventory().getItem(7).getType());
	}
}
