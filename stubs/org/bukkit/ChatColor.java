// Stand-in for Bukkit 1.8's org.bukkit.ChatColor: only the colour-code translation the plugin calls.
package org.bukkit;

public enum ChatColor {
	;

	/** Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r) into the § form. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
				b[i] = '§';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
