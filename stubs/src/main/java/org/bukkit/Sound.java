// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, CHEST_CLOSE, ENDERDRAGON_WINGS
}
