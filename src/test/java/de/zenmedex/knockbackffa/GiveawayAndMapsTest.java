/*
 * Checks the timed parts of the plugin: the one-minute token giveaway, kit cooldowns that run at
 * the same time, and the map countdown that rotates through the spawns saved in map.yml. Time
 * passes only through "wait" lines, counted in seconds. The countdown state is read from
 * Main.minuten and Main.sekunden, and the current map from map.yml.
 */
package de.zenmedex.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class GiveawayAndMapsTest extends ArenaTest {

	/**
	 * map.yml is read again on each call, so every check sees the latest save.
	 */
	YamlConfiguration map() {
		return YamlConfiguration.loadConfiguration(new File("plugins/KnockbackFFA/map.yml"));
	}

	@Test
	void giveawayCountsDownAMinuteThenARandomPlayerWinsTokens() {
		setUpArena();
		run("join Bob");
		String start = run("Admin /giveaway");
		assertTrue(start.contains("[Bob] §8[§aRageOut§8] §7Ein §aGiveaway §7wurde gestartet"), start);
		assertTrue(start.contains("[Bob action bar] §7Giveaway endet in §a60"), start);
		// After 59 of the 60 seconds there is no winner yet.
		assertFalse(run("wait 59").contains("gewonnen"));

		String end = run("wait 1");
		// Captures the winner's name and the tokens won from the winner's action bar line.
		Matcher won = Pattern.compile("\\[(\\w+) action bar\\] §7\\+ §a(\\d+) Tokens").matcher(end);
		assertTrue(won.find(), end);
		String winner = won.group(1);
		int tokens = Integer.parseInt(won.group(2));
		// The prize lies between 1 and 75 tokens; the exact amount varies from run to run.
		assertTrue(tokens >= 1 && tokens <= 75, end);
		assertEquals(tokens, (int) MySQLStats.getTokens(uuid(winner)));
		assertTrue(player(winner).sidebar().contains("§7Tokens: §e" + tokens));
		assertTrue(end.contains("[" + winner + " sound] PIG_DEATH"), end);
		assertTrue(end.contains("[Admin] §8[§aRageOut§8] §a" + winner + " §7hat das Giveaway gewonnen"), end);

		assertTrue(run("Bob /giveaway").contains("[Bob] " + AdminCommandsTest.NO_PERMISSION));

		// a second giveaway while one runs starts the minute anew, and its end ends the countdown
		run("Admin /giveaway", "wait 30", "Admin /giveaway");
		assertFalse(run("wait 59").contains("gewonnen"));
		assertTrue(run("wait 1").contains("gewonnen"));
		// After the end no further action bar countdown lines are printed.
		assertFalse(run("wait 5").contains("action bar"));
	}

	@Test
	void theEndOfAGiveawayLeavesKitCooldownsAndTheMapCountdownRunning() {
		setUpArena();
		// Bob buys Enderman from the kits menu with the 100 credited tokens.
		run("join Bob", "Admin /addtokens Bob 100", "Bob hold 7", "Bob rightclick", "Bob click 2");
		// Selecting the owned Enderman at second 55 starts its 30-second cooldown, which is still
		// running when the giveaway ends at second 60.
		run("Admin /giveaway", "wait 55", "Bob rightclick", "Bob click 2");
		assertTrue(run("wait 6").contains("gewonnen"));
		// The countdown in seconds, read after the giveaway's end.
		int left = Main.minuten * 60 + Main.sekunden;
		assertTrue(run("wait 30").contains("[Bob] §8[§aRageOut§8] §aDu kannst dein Kit wieder auswählen"));
		// The 30-second wait takes exactly 30 seconds off the map countdown, so the giveaway's end
		// did not stop it.
		assertEquals(left - 30, Main.minuten * 60 + Main.sekunden);
	}

	@Test
	void theCountdownRotatesThroughTheMapsAndTeleportsEveryone() {
		setUpArena();
		run("join Bob");
		// no maps yet: the countdown ends without a map change
		String noMaps = run("Admin /forcemap", "wait 7");
		assertTrue(noMaps.contains("[Bob] §8[§aRageOut§8] §7The map changes in §a1 §7seconds"), noMaps);
		// No teleport lines are printed when there are no maps.
		assertFalse(noMaps.contains("[server]"), noMaps);
		assertEquals(10, player("Bob").getLocation().getX());

		run("Admin /setmapcount 2");
		assertEquals(2, map().getInt("maps"));
		// Setting a map count starts the rotation at map 1.
		assertEquals("1", map().getString("currentMap"));
		run("Admin move 1 70 1", "Admin /setspawn 1");
		// map 2 has no spawn yet: everyone stays where they are
		assertTrue(run("Admin /forcemap", "wait 7").contains("[Admin] §8[§aRageOut§8] §7Die Map wird gewechselt"));
		assertEquals("2", map().getString("currentMap"));
		assertEquals(10, player("Bob").getLocation().getX());
		assertEquals("world", player("Bob").getLocation().getWorld().getName());

		// Admin stands at X 3 before the change, so his X of 1 below shows that the sender is
		// teleported too.
		run("Admin move 2 70 2", "Admin /setspawn 2", "Admin move 3 70 3", "Admin /forcemap", "wait 7");
		assertEquals("1", map().getString("currentMap"));
		assertEquals(1, player("Bob").getLocation().getX());
		assertEquals(1, player("Admin").getLocation().getX());

		// 300 seconds is one full five-minute rotation, which moves everyone to map 2.
		run("wait 300");
		assertEquals("2", map().getString("currentMap"));
		assertEquals(2, player("Bob").getLocation().getX());
	}

	@Test
	void forcemapIsTooLateInTheLastFiveSecondsAndSetmapcountTakesUpToTenMaps() {
		setUpArena();
		// Two seconds after a force the countdown is in its last five seconds, so a second force
		// is refused.
		run("join Bob", "Admin /forcemap", "wait 2");
		assertTrue(run("Admin /forcemap").contains("[Admin] §8[§aRageOut§8] §cDie Map wird bereits gewechselt"));
		assertTrue(run("Bob /forcemap").contains("[Bob] " + AdminCommandsTest.NO_PERMISSION));

		assertTrue(run("Admin /setmapcount 11").contains("The plugin only allow §a10 maps"));
		assertTrue(run("Admin /setmapcount").contains("[Admin] §8[§aRageOut§8] §7/setmapcount <Number>"));
		assertTrue(run("Bob /setmapcount 2").contains("[Bob] " + AdminCommandsTest.NO_PERMISSION));
		// No count was accepted, so "maps" is missing and reads as 0.
		assertEquals(0, map().getInt("maps"));
	}
}
