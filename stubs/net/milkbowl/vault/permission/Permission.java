package net.milkbowl.vault.permission;

import java.util.HashSet;

import org.bukkit.entity.Player;

/** Stand-in for Vault's permission service, not the real one: keeps the nodes granted by name. */
public class Permission {
	private final HashSet<String> granted = new HashSet<String>();

	public void grant(String player, String node) {
		granted.add(player + " " + node);
	}

	public boolean has(Player player, String node) {
		return granted.contains(player.getName() + " " + node);
	}
}
