/*
 * Prints the three players with the most kills in the stats table to the sender, ranked 1 to 3 and
 * named through their stored UUIDs.
 */
package de.zenmedex.knockbackffa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TopCommand implements CommandExecutor {

	/**
	 * Maps each rank, counted from 1 in the query's descending-kills order, to the stored UUID
	 * string.
	 */
	HashMap<Integer, String> ranking = new HashMap<Integer, String>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		CommandSender p = sender;
		
		ResultSet rs = Main.mysql.query("SELECT UUID FROM stats ORDER BY KILLS DESC LIMIT 3");
		
		int rank = 0;
		// Filled anew each time, so players no longer in the top three drop out.
		ranking.clear();
		
		try {
			while(rs.next()) {
				rank++;
				ranking.put(rank, rs.getString("UUID"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		p.sendMessage("");
		p.sendMessage("§8§m========================================");
		p.sendMessage("   §7Top 3 §aRanking");
		for(int i = 0; i < 3; i++) {
			int id = i + 1;
			// fewer than three players have stats yet
			if(ranking.get(id) == null) {
				break;
			}
			// The UUID column must hold a standard UUID string, or fromString throws.
			String name = Bukkit.getOfflinePlayer(UUID.fromString(ranking.get(id))).getName();
			p.sendMessage("");
			p.sendMessage("   §8#§a" + id + " §7" + name);
		}
		p.sendMessage("§8§m========================================");
		p.sendMessage("");
		
		return true;
	}

}
