package de.zenmedex.knockbackffa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Starts the plugin in the stand-in server as on a first start: no plugin folder and no tables,
 * with config.yml naming the test database on this machine. Lines go to the server's console.
 */
abstract class ArenaTest {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void firstStart() throws Exception {
		Path folder = new File("plugins").toPath();
		if (Files.exists(folder)) {
			try (Stream<Path> files = Files.walk(folder)) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		try (Connection con = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
				Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS stats, kits");
		}
		Files.createDirectories(folder.resolve("KnockbackFFA"));
		Files.write(folder.resolve("KnockbackFFA/config.yml"),
				"mysql:\n  host: 127.0.0.1\n  database: test\n".getBytes(StandardCharsets.UTF_8));
		server = new StandInServer(new PrintStream(printed, true, "UTF-8"));
		server.start();
	}

	/** Runs the console lines and returns what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	StandInPlayer player(String name) {
		return server.player(name);
	}

	String uuid(String name) {
		return player(name).getUniqueId().toString();
	}

	/** An op sets the spawn at 10 80 10, so that joins are complete. */
	void setUpArena() {
		run("join Admin", "op Admin", "Admin move 10 80 10", "Admin /setspawn");
	}
}
