/*
 * Keeps each player's kit data in the kits table, one row per UUID string. CURRENT holds the
 * selected kit number from 0 to 5, and the ENDERMAN, ANGLER, RUNNER, SNOWMAN and BUILDER columns
 * are set to 1 by the aktiviere methods. Every method first asks playerExists, and when no row is
 * found, createPlayer inserts one filled with zeros. Setters then call themselves again once the
 * row is there, while getters answer 0 for that call. Reads go through Main.mysql.query and writes
 * through Main.mysql.update, each with the UUID placed in the SQL text.
 */
package de.zenmedex.knockbackffa;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQLKit {

	//MySQL Checks
	
	public static boolean playerExists(String UUID) {
		 
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
	 		if(rs.next()) {
				// A row counts only when one is found and its UUID column is not null. A thrown
				// SQLException is swallowed and also gives false, so a database error looks like a
				// new player and callers go on to insert a row.
				if(rs.getString("UUID") != null) {
					return true;
				}else {
					return false;
				}
			} else {
				return false;
			}
		} catch (SQLException e) {
 		}

		return false;
	}
	
	
	//General Kit Methods
	
	public static int getKit(String UUID) {
		
											//StarterKit = 0
											//EndermanKit = 1
											//AnglerKit = 2
											//RunnerKit = 3
											//SnowmanKit = 4
											//BuilderKit = 5
		
		if(playerExists(UUID)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					// getInt gives 0 for an SQL NULL, which is the starter kit in the table above.
					return rs.getInt("CURRENT");
				} else {
					return 0;
				}
			} catch (SQLException e) {
			}
		}else {
			// On the first call for a player the row is inserted with CURRENT 0, so returning 0
			// here matches what a later read would give.
			createPlayer(UUID);
			getAngler(UUID);
			return 0;
		}
		// Reached only after an SQLException, which also falls back to kit 0.
		return 0;
	}
	
	public static void createPlayer(String UUID) {
		
		if(!playerExists(UUID)) {
			// Every kit column starts at 0, so a new player has kit 0 selected and no kit column
			// set to 1.
			Main.mysql.update("INSERT INTO kits(UUID, CURRENT, ENDERMAN, ANGLER, RUNNER, SNOWMAN, BUILDER) VALUES ('" + UUID + "', '0', '0', '0', '0', '0', '0')");
		}
	}
	
	//Methodeneinstellungen um das Kit auszuwählen
	
	public static void setStarter(String UUID) {
		
		if(playerExists(UUID)) {
			Main.mysql.update("UPDATE kits SET CURRENT='0' WHERE UUID='" + UUID + "'");
		} else {
			// The row is created first, and the call is retried only when it is there, so a failed
			// insert ends here instead of retrying without end.
			createPlayer(UUID);
			if(playerExists(UUID)) setStarter(UUID);
		}
	}
	
	public static void setEnderman(String UUID) {
		
		if(playerExists(UUID)) {
			Main.mysql.update("UPDATE kits SET CURRENT='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setEnderman(UUID);
		}
	}
	
	public static void setAngler(String UUID) {
		
		if(playerExists(UUID)) {
			Main.mysql.update("UPDATE kits SET CURRENT='2' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setAngler(UUID);
		}
	}
	
	public static void setRunner(String UUID) {
		
		if(playerExists(UUID)) {
			Main.mysql.update("UPDATE kits SET CURRENT='3' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setRunner(UUID);
		}
	}
	
	public static void setSnowman(String UUID) {
		
		if(playerExists(UUID)) {
			Main.mysql.update("UPDATE kits SET CURRENT='4' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setSnowman(UUID);
		}
	}
	
	public static void setBuilder(String UUID) {
		
		if(playerExists(UUID)) {
			Main.mysql.update("UPDATE kits SET CURRENT='5' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setBuilder(UUID);
		}
	}
	
	//Endermankit
	
	public static void aktiviereEnderman(String uuid) {
		
		if(playerExists(uuid)) {
			// Only the kit's own column changes and CURRENT stays as it was; setEnderman is the
			// method that writes CURRENT.
			Main.mysql.update("UPDATE kits SET ENDERMAN='1' WHERE UUID='" + uuid + "'");
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) aktiviereEnderman(uuid);
		}
	}

	public static Integer getEnderman(String uuid) {
		
		if(playerExists(uuid)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					return rs.getInt("ENDERMAN");
				}
			} catch (SQLException e) {
			}
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) getEnderman(uuid);
			// For a newly inserted row the column is 0, so this answer equals what the repeated
			// read finds.
			return 0;
		}
		// Reached when the query finds no row or throws; both read as 0.
		return 0;
	}
	
	//AnglerKit
	
	public static void aktiviereAngler(String uuid) {
		
		if(playerExists(uuid)) {
			// Same steps as aktiviereEnderman, on the ANGLER column, with CURRENT untouched.
			Main.mysql.update("UPDATE kits SET ANGLER='1' WHERE UUID='" + uuid + "'");
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) aktiviereAngler(uuid);
		}
	}

	public static Integer getAngler(String uuid) {
		
		if(playerExists(uuid)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					return rs.getInt("ANGLER");
				}
			} catch (SQLException e) {
			}
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) getAngler(uuid);
			return 0;
		}
		return 0;
	}

	//RunnerKit
	
	public static void aktiviereRunner(String uuid) {
		
		if(playerExists(uuid)) {
			Main.mysql.update("UPDATE kits SET RUNNER='1' WHERE UUID='" + uuid + "'");
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) aktiviereRunner(uuid);
		}
	}

	public static Integer getRunner(String uuid) {
		
		if(playerExists(uuid)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					return rs.getInt("RUNNER");
				}
			} catch (SQLException e) {
			}
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) getRunner(uuid);
			return 0;
		}
		return 0;
	}

	//SnowmanKit
	
	public static void aktiviereSnowman(String uuid) {
		
		if(playerExists(uuid)) {
			Main.mysql.update("UPDATE kits SET SNOWMAN='1' WHERE UUID='" + uuid + "'");
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) aktiviereSnowman(uuid);
		}
	}

	public static Integer getSnowman(String uuid) {
		
		if(playerExists(uuid)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					return rs.getInt("SNOWMAN");
				}
			} catch (SQLException e) {
			}
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) getSnowman(uuid);
			return 0;
		}
		return 0;
	}
	
	//BuilderKit
	
	public static void aktiviereBuilder(String uuid) {
		
		if(playerExists(uuid)) {
			Main.mysql.update("UPDATE kits SET BUILDER='1' WHERE UUID='" + uuid + "'");
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) aktiviereBuilder(uuid);
		}
	}
	
	public static Integer getBuilder(String uuid) {
		if(playerExists(uuid)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM kits WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					// Gives 1 after aktiviereBuilder, and 0 for a row as createPlayer inserted it.
					return rs.getInt("BUILDER");
				}
			} catch (SQLException e) {
			}
		}else {
			createPlayer(uuid);
			if(playerExists(uuid)) getBuilder(uuid);
			return 0;
		}
		return 0;
	}
	
}
