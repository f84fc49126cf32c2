// Bukkit API stand-in.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, CHEST_CLOSE, ENDERDRAGON_WINGS
}
