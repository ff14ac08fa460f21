/*
 * Toggles the calling player's umbrella flag in the plugin's shared active map if they hold the
 * use permission, and tells them the new state. PlayerMoveExecutor reads that flag on each move.
 */
package me.ccap.umbrella.base;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUmbrella implements CommandExecutor {
	Main plugin;

	public CommandUmbrella(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// Returning false makes Bukkit show the command's usage text to the console or any other
		// non-player sender.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if (plugin.hasPermission(player, "umbrella.use")) {
			if (plugin.active.containsKey(player)) {
				if (plugin.active.get(player)) {
					plugin.active.put(player, false);
					player.sendMessage(ChatColor.RED + "You have disabled Umbrella! Cover your head! :(");
				} else {
					plugin.active.put(player, true);
					player.sendMessage(ChatColor.AQUA + "You have enabled Umbrella! Your head is covered! :)");
				}
			} else {
				// A player with no entry counts as off, so their first use turns the umbrella on.
				plugin.active.put(player, true);
				player.sendMessage(ChatColor.AQUA + "You have enabled Umbrella! Your head is covered! :)");
			}
		}
		return true;
	}
}
