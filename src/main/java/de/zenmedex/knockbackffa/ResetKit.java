/*
 * Sets a player's selected kit to "Starter" in kits.yml under the player's UUID, saves the file,
 * then refreshes that player's scoreboard.
 */
package de.zenmedex.knockbackffa;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ResetKit {

    public static void resetKit(Player p){
        File kitsFile = new File("plugins//KnockbackFFA//kits.yml");
        YamlConfiguration kits = YamlConfiguration.loadConfiguration(kitsFile);
        kits.set(p.getUniqueId() + ".Use", "Starter");
        try {
            // If saving fails, the stack trace is printed and the scoreboard is still refreshed.
            kits.save(kitsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ScoreboardManager.setScoreboard(p);
    }
}
