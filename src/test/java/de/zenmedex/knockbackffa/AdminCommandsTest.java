/*
 * Drives the admin and stats commands through console lines and checks the printed replies, the
 * database values and the sidebars. Each printed line starts with its receiver in brackets, such
 * as "[Bob] ". "X die Y" makes X die with Y as the killer, which is how kills and deaths are set
 * up. Most tests first make Admin an op with a spawn, because joins are incomplete without one.
 */
package de.zenmedex.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class AdminCommandsTest extends ArenaTest {

	/**
	 * The plugin's reply for a name that matches no online player.
	 */
	static final String NOT_ONLINE = "§8[§aRageOut§8] §cDieser Spieler ist nicht online";
	/**
	 * The reply a player without the needed permission gets, which the tests compare for every
	 * admin command.
	 */
	static final String NO_PERMISSION = "§8[§aRageOut§8] §cUnbekannter Befehl";

	@Test
	void rageoutShowsTheHelp() {
		// The help needs no spawn, so the arena is not set up here.
		run("join Bob");
		String help = run("Bob /rageout");
		assertTrue(help.contains("[Bob] §c/top §8| §7shows the top 3"), help);
		assertTrue(help.contains("[Bob] §c/resetstats §8| §7reset the stats from a player"), help);
	}

	@Test
	void statsShowsKillsDeathsAndKdOfTheSenderOrAnOnlinePlayer() {
		setUpArena();
		// Alice kills Bob twice and dies once to him: Alice has 2 kills and 1 death (K/D 2/1 =
		// 2.0), and Bob has 1 kill and 2 deaths (K/D 1/2 = 0.5).
		run("join Alice", "join Bob", "Bob die Alice", "Bob die Alice", "Alice die Bob");

		String own = run("Alice /stats");
		assertTrue(own.contains("[Alice] §cKills: §72\n[Alice] §cDeaths: §71\n[Alice] §cK/D: §72.0"), own);
		String other = run("Alice /stats Bob");
		assertTrue(other.contains("[Alice] §cStats §8| §7Bob\n[Alice] §cKills: §71\n[Alice] §cDeaths: §72\n[Alice] §cK/D: §70.5"), other);
		// no deaths: the K/D reads 0, not Infinity
		assertTrue(run("Admin /stats").contains("[Admin] §cK/D: §70\n"));
		assertTrue(run("Alice /stats Zed").contains("[Alice] " + NOT_ONLINE));

		// a stats table from before tokens takes no new rows: a new player's stats read 0
		Main.mysql.update("DROP TABLE stats");
		Main.mysql.update("CREATE TABLE stats (UUID VARCHAR(100), KILLS INT, DEATHS INT)");
		// Cleo is a new player, so her row would be written to the stats table that now lacks the
		// TOKENS column.
		assertTrue(run("join Cleo", "Cleo /stats").contains("[Cleo] §cKills: §70"));
	}

	@Test
	void addtokensCreditsAnOnlinePlayerAndRefreshesItsSidebar() {
		setUpArena();
		run("join Bob");
		// Only an op can credit tokens; both the sender and the receiver get a message.
		String out = run("Admin /addtokens Bob 50");
		assertTrue(out.contains("[Admin] §8[§aRageOut§8] §7The tokens were credited"), out);
		assertTrue(out.contains("[Bob] §8[§aRageOut§8] §7Dir wurden Tokens gutgeschrieben"), out);
		assertEquals(50, (int) MySQLStats.getTokens(uuid("Bob")));
		// The sidebar must show the new balance at once, without a rejoin.
		assertTrue(player("Bob").sidebar().contains("§7Tokens: §e50"), player("Bob").sidebar().toString());
	}

	@Test
	void addtokensRefusesWrongArgumentsOfflinePlayersAndPlayersWithoutPermission() {
		setUpArena();
		run("join Bob");
		// With one argument the usage line is shown instead of crediting anything.
		assertTrue(run("Admin /addtokens Bob").contains("[Admin] §8[§aRageOut§8] §7/addtokens <Player> <Number>"));
		assertTrue(run("Admin /addtokens Zed 5").contains("[Admin] §8[§aRageOut§8] §7The player is not online"));
		assertTrue(run("Bob /addtokens Bob 5").contains("[Bob] " + NO_PERMISSION));
		// None of the three refused calls changed Bob's balance.
		assertEquals(0, (int) MySQLStats.getTokens(uuid("Bob")));
	}

	@Test
	void topListsTheThreePlayersWithTheMostKillsBestFirst() {
		setUpArena();
		run("join Anna", "join Ben", "join Cleo", "join Dora");
		// Kills: Cleo 3, Ben 2, Anna 1, Dora 0, so the top three are Cleo, Ben and Anna in that
		// order.
		run("Dora die Ben", "Dora die Ben", "Ben die Cleo", "Ben die Cleo", "Ben die Cleo", "Cleo die Anna");
		String top = run("Dora /top");
		assertTrue(top.contains("#§a1 §7Cleo\n[Dora] \n[Dora]    §8#§a2 §7Ben\n[Dora] \n[Dora]    §8#§a3 §7Anna\n"), top);
		// Dora has no kills and must not appear as a fourth line before the closing separator.
		assertFalse(top.contains("Dora\n[Dora] §8§m"), top);
	}

	@Test
	void resetstatsSetsKillsDeathsAndTokensToZeroAndTellsBoth() {
		setUpArena();
		// Bob gets 1 kill and 1 death, plus tokens from the kill and the 9 credited, so every
		// value starts above zero.
		run("join Bob", "Admin die Bob", "Bob die Admin", "Admin /addtokens Bob 9");
		String out = run("Admin /resetstats Bob");
		assertTrue(out.contains("[Admin] §8[§aRageOut§8] §7Die Stats von §aBob §7wurden zurückgesetzt"), out);
		assertTrue(out.contains("[Bob] §8[§aRageOut§8] §7Deine Stats wurden von §aAdmin §7zurückgesetzt"), out);
		assertEquals(0, (int) MySQLStats.getKills(uuid("Bob")));
		assertEquals(0, (int) MySQLStats.getDeaths(uuid("Bob")));
		assertEquals(0, (int) MySQLStats.getTokens(uuid("Bob")));
		assertTrue(player("Bob").sidebar().contains("§7Kills: §a0"), player("Bob").sidebar().toString());
	}

	@Test
	void resetstatsNeedsANameOfAnOnlinePlayerAndThePermission() {
		setUpArena();
		// Bob's one kill here must survive the three refused resets.
		run("join Bob", "Admin die Bob");
		assertTrue(run("Admin /resetstats").contains("[Admin] §8[§aRageOut§8] §7/resetstats <Player>"));
		assertTrue(run("Admin /resetstats Zed").contains("[Admin] " + NOT_ONLINE));
		assertTrue(run("Bob /resetstats Bob").contains("[Bob] " + NO_PERMISSION));
		assertEquals(1, (int) MySQLStats.getKills(uuid("Bob")));
	}

	@Test
	void buildTogglesBuildModeAndOnlyBuildersBreakAndPlaceBlocks() {
		setUpArena();
		run("join Bob");
		// Build mode answers with the KnockbackFFA prefix, not the RageOut one the other replies
		// use.
		assertTrue(run("Admin /build").contains("[Admin] §8[§aKnockbackFFA§8] §aNow you can build"));
		assertEquals(GameMode.CREATIVE, player("Admin").getGameMode());
		// Entering build mode switches to creative and empties the kit slots.
		assertNull(player("Admin").getInventory().getItem(0));
		assertTrue(run("Admin place DIRT").contains("Admin placed DIRT"));
		assertTrue(run("Admin break").contains("Admin broke DIRT"));

		assertTrue(run("Admin /build").contains("§cNow you can't build"));
		assertEquals(GameMode.SURVIVAL, player("Admin").getGameMode());
		// Leaving build mode returns survival and the kit's stick in slot 0.
		assertEquals(Material.STICK, player("Admin").getInventory().getItem(0).getType());
		assertTrue(run("Admin place DIRT").contains("Admin could not place DIRT"));
		// Sandstone is the one block a player outside build mode may place.
		assertTrue(run("Bob place SANDSTONE").contains("Bob placed SANDSTONE"));
		// The sandstone exception covers placing only, so Bob cannot break the block he just
		// placed.
		assertTrue(run("Bob break").contains("Bob could not break SANDSTONE"));
		// Bob is not an op, so he cannot toggle build mode.
		assertTrue(run("Bob /build").contains("[Bob] " + NO_PERMISSION));
	}
}
