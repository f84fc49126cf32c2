// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
	public static Server server;

	/**
	 * Bukkit returns a PluginManager here; this stub returns the Server, which also stands in for
	 * the plugin manager.
	 */
	public static Server getPluginManager() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
