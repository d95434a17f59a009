/*
 * Keeps each player's kills, deaths and tokens in the stats table, one row per UUID string, with
 * the same find, insert-when-missing and retry steps as the kits table. The add and remove methods
 * read the current value with the matching getter and write the result back with the matching
 * setter. Each change therefore costs several queries: existence checks, a read and a write.
 */
package de.zenmedex.knockbackffa;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQLStats {
	
	public static boolean playerExists(String UUID) {
	 
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");
	 		if(rs.next()) {
				// As for kits, a swallowed SQLException gives false, and callers then try to
				// insert the player.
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
	
	public static void createPlayer(String UUID) {
		
		if(!playerExists(UUID)) {
			// New players start with 0 kills, 0 deaths and 0 tokens.
			Main.mysql.update("INSERT INTO stats(UUID, KILLS, DEATHS, TOKENS) VALUES ('" + UUID + "', '0', '0', '0')");
		}
	}
	
//------------------Kills-----------------//
	
	public static void setKills(final String UUID, final int Kills) {
		
		if(playerExists(UUID)) {
		// The int is written as a quoted string, and any value is accepted, negative ones
		// included.
		Main.mysql.update("UPDATE stats SET KILLS='" + Kills + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setKills(UUID, Kills);
		}
	}
	
	public static Integer getKills(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = Main.mysql.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("KILLS");
				}
			} catch (SQLException e) {
			}
		} else {
			createPlayer(UUID);
			// A new row holds 0 kills, so answering 0 here matches the stored value.
			if(playerExists(UUID)) getKills(UUID);
			return 0;
		}
		return 0;
	}
	
	public static void addKills(final String UUID, int Kills) {
		if(playerExists(UUID)) {
			// Example: with 5 stored kills, addKills(uuid, 3) reads 5 and writes 8.
			setKills(UUID, getKills(UUID) + Kills);
		}else {
			createPlayer(UUID);
			if(playerExists(UUID)) addKills(UUID, Kills);
		}
	}
	
	public static void removeKills(final String UUID, final int Kills) {
		if(playerExists(UUID)) {
			// No lower bound is kept: 2 stored kills minus 5 writes -3.
			setKills(UUID, getKills(UUID) - Kills);
		}else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeKills(UUID, Kills);
		}
	}
	
//------------------Deaths-----------------//
	
	public static void setDeaths(final String UUID, final int Deaths) {
		if(playerExists(UUID)) {
		Main.mysql.update("UPDATE stats SET DEATHS='" + Deaths + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setDeaths(UUID, Deaths);
		}
	}
	
	public static Integer getDeaths(String UUID) {
		if(playerExists(UUID)) {
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");
			if(rs.next()) {
				return rs.getInt("DEATHS");
			}
		} catch (SQLException e) {
		}
	}else {
		createPlayer(UUID);
		if(playerExists(UUID)) getDeaths(UUID);
		return 0;
	}
	return 0;
	}
	
	public static void addDeaths(final String UUID, int Deaths) {
		if(playerExists(UUID)) {
			setDeaths(UUID, getDeaths(UUID) + Deaths);
		}else {
			createPlayer(UUID);
			if(playerExists(UUID)) addDeaths(UUID, Deaths);
		}
	}
	
	public static void removeDeaths(final String UUID, final int Deaths) {
		if(playerExists(UUID)) {
			setDeaths(UUID, getDeaths(UUID) - Deaths);
		}else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeDeaths(UUID, Deaths);
		}
	}
	
//------------------Tokens-----------------//
	
	public static void setTokens(final String UUID, final int Tokens) {
		if(playerExists(UUID)) {
		Main.mysql.update("UPDATE stats SET TOKENS='" + Tokens + "' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) setTokens(UUID, Tokens);
		}
	}
	
	public static Integer getTokens(String UUID) {
		if(playerExists(UUID)) {
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM stats WHERE UUID='" + UUID + "'");
			if(rs.next()) {
				return rs.getInt("TOKENS");
			}
		} catch (SQLException e) {
		}
	}else {
		createPlayer(UUID);
		if(playerExists(UUID)) getTokens(UUID);
		return 0;
	}
	return 0;
	}
	
	public static void addTokens(final String UUID, int Tokens) {
		if(playerExists(UUID)) {
			// Example: 10 tokens plus 4 reads 10 and writes 14. A negative amount lowers the count
			// instead.
			setTokens(UUID, getTokens(UUID) + Tokens);
		}else {
			createPlayer(UUID);
			if(playerExists(UUID)) addTokens(UUID, Tokens);
		}
	}
	
	public static void removeTokens(final String UUID, final int Tokens) {
		if(playerExists(UUID)) {
			// Tokens can go below zero the same way kills can, for example 3 minus 5 writes -2.
			setTokens(UUID, getTokens(UUID) - Tokens);
		}else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeTokens(UUID, Tokens);
		}
	}
	
}
