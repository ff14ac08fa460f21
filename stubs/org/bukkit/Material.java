package org.bukkit;

/** Stand-in for the Bukkit API, not the real server: block types of the old API. */
public enum Material {
	AIR, STONE, CHEST, FENCE, WOOL
}
