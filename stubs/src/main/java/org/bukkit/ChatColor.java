/* Stand-in for the server: colour codes. */
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
	/** altColorChar before a colour or format code becomes §. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
