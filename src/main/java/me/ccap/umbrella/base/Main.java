/*
 * Plugin entry point. On enable it creates the move listener, looks up a Vault Permission service
 * and binds the umbrella command. On disable it puts back every block that the umbrellas replaced.
 */
package me.ccap.umbrella.base;

import java.util.HashMap;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	Permission perm;
	HashMap<Player, Boolean> active = new HashMap<Player, Boolean>();
	PlayerMoveExecutor executor;

	private void setupPermissions() {
		RegisteredServiceProvider<Permission> permissionProvider = getServer()
				.getServicesManager().getRegistration(
						Permission.class);
		if (permissionProvider != null) {
			perm = permissionProvider.getProvider();
		}
	}

	public void onEnable() {
		executor = new PlayerMoveExecutor(this);
		setupPermissions();
		getCommand("umbrella").setExecutor(new CommandUmbrella(this));
	}

	public boolean hasPermission(Player player, String node) {
		if (perm != null) {
			return perm.has(player, node);
		}
		// If no Vault permission provider is registered, only server operators pass any permission
		// check.
		return player.isOp();
	}

	public void onDisable() {
		executor.removeAll();
	}

}
