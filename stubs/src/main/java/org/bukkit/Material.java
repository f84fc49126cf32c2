// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	EYE_OF_ENDER
}
