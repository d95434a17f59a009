package de.zenmedex.knockbackffa;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

/**
 * The connection to the MySQL database that holds the stats and kits tables. Both tables are created
 * when they are missing.
 */
public class MySQL {

	private Connection con;
	/** The statement of the last query, closed with its ResultSet when the next query runs. */
	private Statement last;

	public MySQL(String host, int port, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
			update("CREATE TABLE IF NOT EXISTS stats (UUID VARCHAR(100), KILLS INT, DEATHS INT, TOKENS INT)");
			update("CREATE TABLE IF NOT EXISTS kits (UUID VARCHAR(100), CURRENT INT, ENDERMAN INT, ANGLER INT, RUNNER INT, SNOWMAN INT, BUILDER INT)");
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[RageOut] Connected to MySQL");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[RageOut] Could not connect to MySQL: " + e.getMessage());
		}
	}

	public void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The returned ResultSet stays open until the next query; null when the query fails.
	 */
	public ResultSet query(String qry) {
		try {
			if (last != null) {
				last.close();
			}
			last = con.createStatement();
			return last.executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
