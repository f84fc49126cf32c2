// Bukkit API stand-in.
package org.bukkit;

/**
 * Bukkit plays these to nearby players; this stub only prints them.
 */
public class World {
	public void playSound(Location l, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound);
	}

	public void playEffect(Location l, Effect effect, int data) {
		System.out.println("effect " + effect + " " + data);
	}
}
