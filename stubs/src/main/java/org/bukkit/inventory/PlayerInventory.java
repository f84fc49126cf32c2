// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();

	public boolean contains(Material type) {
		return items.stream().anyMatch(i -> i.getType() == type);
	}

	public void remove(Material type) {
		items.removeIf(i -> i.getType() == type);
	}

	/**
	 * Bukkit merges stacks and returns what does not fit; this stub just appends.
	 */
	public void addItem(ItemStack item) {
		items.add(item);
	}
}
