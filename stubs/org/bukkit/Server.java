/*
 * Unlike Bukkit, where Server is an interface that the server software implements, this class is
 * itself the harness: run loads the plug-in, then perform turns each line into a block change, a
 * command or a player event passed to PluginManager.callEvent. Any failure prints a "cannot do"
 * line instead of stopping.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not the real one: loads the plug-in that the plugin.yml on the
 * class path names and drives it from a console, one action a line.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final HashMap<String, World> worlds = new HashMap<String, World>();
	private final HashMap<String, Player> players = new HashMap<String, Player>();
	private final HashMap<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Permission vault = new Permission();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new Server().run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Loads the plug-in, then carries out each line until stop or the end of input. */
	public void run(BufferedReader console) throws Exception {
		load();
		String line;
		do {
			line = console.readLine();
		} while (line == null ? perform("stop") : perform(line));
	}

	/** Creates the class named main, binds the commands that plugin.yml declares, enables it. */
	@SuppressWarnings("unchecked")
	private void load() throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands.clear();
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String name : declared.keySet()) {
			commands.put(name, new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
	}

	private World world(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World());
		}
		return worlds.get(name);
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name);
		}
		return players.get(name);
	}

	/** Moves the named player to the coordinates that follow the name, in the same world. */
	private Player moved(String[] word) {
		Player player = player(word[1]);
		player.teleport(new Location(player.getWorld(), Double.parseDouble(word[2]),
				Double.parseDouble(word[3]), Double.parseDouble(word[4])));
		return player;
	}

	/** Carries out one console line; false once the server has stopped. */
	private boolean perform(String line) {
		String[] word = line.trim().split("\\s+");
		PlayerEvent event = null;
		try {
			switch (word[0]) {
			case "join":
				players.put(word[1], new Player(word[1], word.length > 2 && word[2].equals("op"),
						new Location(world("world"), 0, 64, 0)));
				break;
			case "vault":
				servicesManager.register(Permission.class, vault);
				vault.grant(word[1], word[2]);
				break;
			case "move":
				event = new PlayerMoveEvent(moved(word));
				break;
			case "teleport":
				event = new PlayerTeleportEvent(moved(word));
				break;
			case "world":
				player(word[1]).getLocation().setWorld(world(word[2]));
				event = new PlayerChangedWorldEvent(player(word[1]));
				break;
			case "respawn":
				event = new PlayerRespawnEvent(player(word[1]));
				break;
			case "kick":
				event = new PlayerKickEvent(player(word[1]));
				// Only a kick event is fired; Bukkit also fires PlayerQuitEvent when a kicked
				// player disconnects.
				players.remove(word[1]);
				break;
			case "quit":
				event = new PlayerQuitEvent(player(word[1]));
				players.remove(word[1]);
				break;
			case "block":
				Block block = world(word[1]).getBlockAt(Integer.parseInt(word[2]), Integer.parseInt(word[3]),
						Integer.parseInt(word[4]));
				if (word.length > 5) {
					block.setType(Material.valueOf(word[5]));
					block.setData(word.length > 6 ? Byte.parseByte(word[6]) : 0);
					block.contents = word.length > 7 ? word[7] : null;
				}
				System.out.println(word[1] + " " + word[2] + " " + word[3] + " " + word[4] + ": "
						+ block.getType() + " " + block.getData() + (block.contents == null ? "" : " " + block.contents));
				break;
			case "reload":
				pluginManager.disablePlugin(plugin);
				load();
				break;
			case "stop":
				pluginManager.disablePlugin(plugin);
				return false;
			default:
				PluginCommand command = word.length > 1 && word[1].startsWith("/") ? commands.get(word[1].substring(1)) : null;
				if (command == null) {
					throw new IllegalArgumentException("no such action or command");
				}
				command.execute(player(word[0]), word[1].substring(1), Arrays.copyOfRange(word, 2, word.length));
			}
			if (event != null) {
				pluginManager.callEvent(event);
			}
		} catch (Exception e) {
			System.out.println("cannot do '" + line + "': " + e);
		}
		return true;
	}
}
