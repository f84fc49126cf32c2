// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public Location location;
	public Vector velocity;
	private final String name;
	private final PlayerInventory inventory;

	public Player(String name, PlayerInventory inventory) {
		this.name = name;
		this.inventory = inventory;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only listed names count here; Bukkit also grants permissions through defaults and operator
	 * status.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String text) {
		text = text.replaceAll("\u00a7.", "");
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void setVelocity(Vector v) {
		velocity = v;
		System.out.println(name + " velocity " + v);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void performCommand(String line) {
		Bukkit.server.command(this, line);
	}
}
