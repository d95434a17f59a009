// Part of the stand-in server: a scoreboard with its one objective, whose scores a player's sidebar
// shows.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Board implements Scoreboard, Objective {
	private String title;
	private DisplaySlot slot;
	/** An entry is its text, so equal texts share one line. */
	private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

	public Objective registerNewObjective(String name, String criteria) { return this; }
	public void setDisplayName(String displayName) { title = displayName; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	public Score getScore(String entry) {
		return score -> scores.put(entry, score);
	}

	/** The sidebar as shown: the title, then the entries, highest score first; empty when not shown. */
	public List<String> sidebar() {
		List<String> lines = new ArrayList<String>();
		if (slot == DisplaySlot.SIDEBAR) {
			lines.add(title);
			scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> lines.add(e.getKey()));
		}
		return lines;
	}
}
