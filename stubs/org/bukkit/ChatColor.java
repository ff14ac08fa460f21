package org.bukkit;

/** Stand-in for the Bukkit API, not the real server: chat colours, each written as its code. */
public enum ChatColor {
	RED('c'), AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
