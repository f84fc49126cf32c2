// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, BOLD;

	public String toString() {
		return "\u00a7" + "34568abcdl".charAt(ordinal());
	}
}
