// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	EYE_OF_ENDER
}
