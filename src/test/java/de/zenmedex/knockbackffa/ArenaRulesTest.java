/*
 * Checks the arena rules: the join and quit messages, the peace and death zones set by height,
 * kill rewards, and the damage, hunger and drop rules. Zone heights are saved by commands into
 * config.yml and only take effect after a reload, so setUpZones reloads before players enter.
 * Positions are set with "move" lines and outcomes are read from printed damage, death and message
 * lines.
 */
package de.zenmedex.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ArenaRulesTest extends ArenaTest {

	/** Spawn at 10 80 10, peace zone below 70, death zone below 20, read by a reload. */
	void setUpZones() {
		// The zone commands take the sender's Y, so Admin moves to each height first; the reload
		// makes the plugin read both heights, and Admin then returns to the spawn height.
		setUpArena();
		run("Admin move 10 70 10", "Admin /setpeacezone", "Admin move 10 20 10", "Admin /setdeathzone", "reload",
				"Admin move 10 80 10");
	}

	@Test
	void joinBeforeSetupShowsTheSetupNoticeAndNoJoinMessage() {
		// No spawn is set, so the join shows the setup notice instead of the join broadcast.
		String joined = run("join Bob");
		assertTrue(joined.contains("[Bob] §cYou don't have setup this plugin."), joined);
		assertFalse(joined.contains("betreten"), joined);
		// Slot 7 holds the kits chest after a complete join, so an empty slot shows that no kit
		// was given.
		assertNull(player("Bob").getInventory().getItem(7));
	}

	@Test
	void joinGivesOneHeartAndSurvivalAdminsHearOfTheUpdateAndQuitShowsLeave() {
		setUpArena();
		// Admin enters build mode (creative) before rejoining, so the survival check below shows
		// that a join resets the game mode.
		run("Admin /build");
		String admin = run("quit Admin", "join Admin");
		assertTrue(admin.contains("[Admin] §cThe plugin is outdated. Please update!"), admin);
		// A maximum health of 2 is one heart.
		assertEquals(2, player("Admin").getMaxHealth());
		assertEquals(GameMode.SURVIVAL, player("Admin").getGameMode());

		String bob = run("join Bob");
		// Bob is not an op, so he gets no update notice.
		assertFalse(bob.contains("outdated"), bob);
		assertTrue(run("quit Bob").contains("[Admin] §8[§aRageOut§8] §aBob §7hat RageOut verlassen"));
	}

	@Test
	void zoneCommandsStoreTheirHeightsBesideEachOtherInConfigYml() {
		setUpZones();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/KnockbackFFA/config.yml"));
		// Both heights are written next to the mysql section that firstStart wrote, which stays in
		// place.
		assertEquals(70, config.getDouble("peaceheight"));
		assertEquals(20, config.getDouble("deathheight"));
		assertEquals("test", config.getString("mysql.database"));

		run("join Bob");
		assertTrue(run("Bob /setpeacezone").contains("[Bob] " + AdminCommandsTest.NO_PERMISSION));
		assertTrue(run("Bob /setdeathzone").contains("[Bob] " + AdminCommandsTest.NO_PERMISSION));
	}

	@Test
	void belowThePeaceHeightPlayersFightWithoutKitItemsAndBelowTheDeathHeightTheyDie() {
		setUpZones();
		// Y 60 lies below the peace height of 70, where the kit items are taken away and hits deal
		// damage.
		run("join Bob", "Bob move 10 60 10", "Admin move 10 60 10");
		assertFalse(player("Bob").getInventory().contains(Material.CHEST));
		assertFalse(player("Bob").getInventory().contains(Material.CLAY_BALL));
		assertTrue(run("Bob hit Admin").contains("Admin takes 1.0 ENTITY_ATTACK damage"));

		// Y 70 is not below the peace height, so the items return and hits between players are
		// cancelled.
		run("Bob move 10 70 10");
		assertTrue(player("Bob").getInventory().contains(Material.CHEST));
		assertTrue(run("Admin hit Bob").contains("The ENTITY_ATTACK damage to Bob was cancelled"));
		// A hit on the zombie prints only the hit line, with no damage or cancellation line.
		assertEquals("[server] Bob hit the zombie\n", run("Bob hit zombie"));

		// Y 19 is below the death height of 20, so Bob dies and is sent back to the spawn at Y 80.
		String fell = run("Bob move 10 19 10");
		assertTrue(fell.contains("[Admin] §8[§aRageOut§8] §aBob §7ist gestorben"), fell);
		assertEquals(80, player("Bob").getLocation().getY());
	}

	@Test
	void aKillRewardsTheKillerAndCountsTheVictimsDeath() {
		setUpArena();
		// Alice dies first with Bob as killer, so Bob has 2 credited tokens plus his kill reward
		// before he dies.
		run("join Alice", "join Bob", "Admin /addtokens Bob 2", "Alice die Bob");
		String kill = run("Bob die Alice");
		assertTrue(kill.contains("[Alice] §8[§aRageOut§8] §aDu hast Bob getötet"), kill);
		assertTrue(kill.contains("[Alice sound] LEVEL_UP"), kill);
		assertTrue(kill.contains("[Admin] §8[§aRageOut§8] §aAlice§7 hat §cBob getötet"), kill);
		assertTrue(kill.contains("[server] Bob died\n"), kill);
		// Alice has level 1 after her kill; Bob ends at 0 although his kill came before this
		// death.
		assertEquals(1, player("Alice").getLevel());
		assertEquals("REGENERATION", player("Alice").getActivePotionEffects().iterator().next().getType().getName());
		assertEquals(0, player("Bob").getLevel());
		assertEquals(1, (int) MySQLStats.getKills(uuid("Alice")));
		// Alice had no token to lose when Bob killed her first
		assertEquals(3, (int) MySQLStats.getTokens(uuid("Alice")));
		assertEquals(1, (int) MySQLStats.getDeaths(uuid("Bob")));
		assertEquals(4, (int) MySQLStats.getTokens(uuid("Bob")));
		assertTrue(player("Alice").sidebar().contains("§7Tokens: §e3"));
		assertTrue(player("Bob").sidebar().contains("§7Tode: §c1"));

		// A death with no killer counts a death but leaves the tokens unchanged, as the next two
		// lines check.
		String death = run("Bob die");
		assertTrue(death.contains("[Alice] §8[§aRageOut§8] §aBob §7ist gestorben"), death);
		assertEquals(2, (int) MySQLStats.getDeaths(uuid("Bob")));
		assertEquals(4, (int) MySQLStats.getTokens(uuid("Bob")));
	}

	@Test
	void noFallDamageNoHungerNoDropsAndListedItemsHitWithoutDamage() {
		setUpZones();
		run("join Bob", "Bob move 10 60 10", "Admin move 10 60 10");
		// Fall damage is cancelled even outside the peace zone.
		assertTrue(run("Bob fall").contains("The FALL damage to Bob was cancelled"));
		assertTrue(run("Bob hunger").contains("Bob's food level is 20"));
		assertTrue(run("Bob drop").contains("Bob keeps 1x DIRT"));
		// The item in slot 5 deals 0.0 damage, not the 1.0 a plain hit deals.
		assertTrue(run("Bob hold 5", "Bob hit Admin").contains("Admin takes 0.0 ENTITY_ATTACK damage"));
		run("Bob move 10 70 10", "Bob hold 7", "Bob move 10 60 10");
		// Admin is still at its full 2 health after the 0.0 hit and Bob's return to the fight
		// below the peace height.
		assertEquals(2, player("Admin").getHealth());
	}
}
