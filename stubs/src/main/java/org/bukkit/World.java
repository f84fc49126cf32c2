// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public void playSound(Location l, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + l);
	}

	public void playEffect(Location l, Effect effect, int data) {
		System.out.println("effect " + effect + " " + data + " at " + l);
	}

	public String toString() {
		return name;
	}
}
