// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Coordinates are final and have no getters or setters here, whereas Bukkit's Location is mutable.
 */
public class Location {
	private final World world;
	private final double x, y, z, yaw, pitch;

	public Location(World world, double x, double y, double z, double yaw, double pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double distance(Location l) {
		if (l.world != world) {
			throw new IllegalArgumentException("different worlds");
		}
		return Math.hypot(Math.hypot(x - l.x, y - l.y), z - l.z);
	}

	public Vector getDirection() {
		double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
		return new Vector(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
	}
}
