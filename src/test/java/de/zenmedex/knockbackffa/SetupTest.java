/*
 * Checks a first start and the /setspawn command. The plugin must write its three YAML files, fill
 * config.yml with default MySQL settings and create both tables. A spawn set by an op then lets a
 * new player join there with the Starter kit and a sidebar.
 */
package de.zenmedex.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.ResultSet;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class SetupTest extends ArenaTest {

	@Test
	void firstStartWritesItsFilesAndTablesAndAPlayerJoinsAtTheSpawn() throws Exception {
		for (String file : new String[] { "messages.yml", "scoreboard.yml", "config.yml" }) {
			assertTrue(new File("plugins/KnockbackFFA/" + file).isFile(), file);
		}
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/KnockbackFFA/config.yml"));
		// firstStart wrote only host and database, so user and port come from the plugin's
		// defaults.
		assertEquals("root", config.getString("mysql.user"));
		assertEquals(3306, config.getInt("mysql.port"));
		for (String table : new String[] { "stats", "kits" }) {
			// Main.mysql.query keeps each ResultSet open only until the next query, so each one is
			// read before the loop runs the next.
			ResultSet rs = Main.mysql.query("SHOW TABLES LIKE '" + table + "'");
			assertTrue(rs.next(), table);
		}

		run("join Admin", "op Admin", "Admin move 10 80 10");
		assertTrue(run("Admin /setspawn").contains("[Admin] §8[§aRageOut§8] §7You have set the spawn"));

		String joined = run("join Bob");
		assertTrue(joined.contains("[Bob] §8[§aRageOut§8] §aBob §7hat RageOut betreten"), joined);
		StandInPlayer bob = player("Bob");
		// The join teleports Bob to the spawn that Admin set at 10 80 10.
		assertEquals(10, bob.getLocation().getX());
		assertEquals(80, bob.getLocation().getY());
		// Dirt in slot 0 is the Starter kit, with the kits chest in slot 7 and the upgrade item in
		// slot 8.
		assertEquals(Material.DIRT, bob.getInventory().getItem(0).getType());
		assertEquals(Material.CHEST, bob.getInventory().getItem(7).getType());
		assertEquals(Material.CLAY_BALL, bob.getInventory().getItem(8).getType());
		assertTrue(bob.sidebar().contains("§7Kills: §a0"), bob.sidebar().toString());
		assertTrue(bob.sidebar().contains("§7Kit: §bStarter"), bob.sidebar().toString());
	}

	@Test
	void setspawnNeedsSetupPermissionAndSavesAMapSpawnByNumber() {
		run("join Bob");
		assertTrue(run("Bob /setspawn").contains("[Bob] §8[§aRageOut§8] §cUnbekannter Befehl"));
		// The refused /setspawn does not create spawn.yml.
		assertTrue(!new File("plugins/KnockbackFFA/spawn.yml").exists());

		run("op Bob", "Bob move 3 70 4", "Bob /setspawn 2");
		YamlConfiguration map = YamlConfiguration.loadConfiguration(new File("plugins/KnockbackFFA/map.yml"));
		// A numbered spawn is written under its number in map.yml and not to spawn.yml.
		assertEquals(3, map.getDouble("2.X"));
		assertEquals(70, map.getDouble("2.Y"));
		assertEquals("world", map.getString("2.World"));
	}
}
