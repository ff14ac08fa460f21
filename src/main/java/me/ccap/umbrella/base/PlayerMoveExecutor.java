/*
 * Builds a small block umbrella over each player whose active flag is on, and rebuilds it on every
 * move. logChangedBlock records each overwritten block in that player's list in storage, and
 * remove walks the list to restore the blocks and then empties it. On a move, the last umbrella is
 * torn down before a new one is placed. Quit, kick, teleport, world change and respawn also tear
 * it down, and removeAll does this for every player.
 */
package me.ccap.umbrella.base;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerMoveExecutor implements Listener {

	/**
	 * After remove, a player keeps their key with an empty list. The key is dropped only when the
	 * player quits.
	 */
	HashMap<Player, List<LoggedBlockInfo>> storage = new HashMap<Player, List<LoggedBlockInfo>>();
	Main plugin;

	public PlayerMoveExecutor(Main main)
	{
		main.getServer().getPluginManager().registerEvents(this, main);
		plugin = main;
	}

	/**
	 * Leaves the emptied list in storage, so every later move takes the containsKey branch. A
	 * player with no list is a no-op.
	 */
	public void remove(Player player)
	{
		List<LoggedBlockInfo> blocks = storage.get(player);
		if (blocks == null)
		{
			return;
		}
		Iterator<LoggedBlockInfo> it = blocks.iterator();
		while (it.hasNext())
		{
			LoggedBlockInfo info = it.next();
			// Type and data are written first, and then update(true) force-applies the saved
			// state, even though the block changed in between.
			info.world.getBlockAt(info.x, info.y, info.z).setType(info.old_block_type);
			info.world.getBlockAt(info.x, info.y, info.z).setData(info.data);
			info.state.update(true);
		}
		blocks.clear();
	}

	/**
	 * Reads the block's current type, data and state as the old ones before overwriting it, and
	 * appends one entry to the player's list, creating the list on first use.
	 */
	public void logChangedBlock(Player player, World world, int x, int y, int z, Material mat, byte data) {
		Material material = world.getBlockAt(x, y, z).getType();
		byte old_data = world.getBlockAt(x, y, z).getData();
		BlockState state = world.getBlockAt(x, y, z).getState();
		world.getBlockAt(x, y, z).setType(mat);
		world.getBlockAt(x, y, z).setData(data);
		LoggedBlockInfo info = new LoggedBlockInfo(material, x, y, z, old_data, world, state);
		// The first block logged for a player creates their list, which keeps the placement order
		// for the restore walk.
		if (!storage.containsKey(player))
		{
			storage.put(player, new LinkedList<LoggedBlockInfo>());
		}
		storage.get(player).add(info);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		// A player with no entry, or with the flag off, only has their umbrella removed, which
		// does nothing if nothing is logged.
		if (plugin.active.containsKey(event.getPlayer()))
		{
			if (plugin.active.get(event.getPlayer()))
			{
				if (storage.containsKey(event.getPlayer()))
				{
					// Restoring first means the blocks read as old by logChangedBlock are the
					// world's own blocks and not the previous umbrella.
					remove(event.getPlayer());
					Location loc = event.getPlayer().getLocation();
					World world = event.getPlayer().getWorld();
					int x = loc.getBlockX();
					int y = loc.getBlockY();
					int z = loc.getBlockZ();
					// The pole sits one block toward -x and +z from the player and starts three
					// blocks above them. For a player at block (10, 64, -5) this gives x=9, y=67,
					// z=-4.
					y+=3;
					x--;
					z++;

					// Two fence blocks form the pole, at (9, 67, -4) and (9, 66, -4) in that
					// example.
					logChangedBlock(event.getPlayer(), world, x, y, z, Material.FENCE, (byte)0);
					logChangedBlock(event.getPlayer(), world, x, y-1, z, Material.FENCE, (byte)0);
					y++;
					// The canopy's top layer is one block above the pole, at y=68 in the example,
					// and its centre gets its own data value.
					logChangedBlock(event.getPlayer(), world, x, y, z, Material.WOOL, (byte)11);

					// This places the centre's four axis neighbours on the top layer, then four
					// blocks one layer lower and two out along each axis.
					logChangedBlock(event.getPlayer(), world, x+1, y, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x-1, y, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y, z+1, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y, z-1, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x+2, y-1, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x-2, y-1, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y-1, z+2, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y-1, z-2, Material.WOOL, (byte)14);

					// These eight blocks fill the lower layer beside the axis tips, at an offset
					// of 2 on one axis and 1 on the other.
					logChangedBlock(event.getPlayer(), world, x+2, y-1, z+1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+2, y-1, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y-1, z+2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y-1, z+2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-2, y-1, z+1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-2, y-1, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y-1, z-2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y-1, z-2, Material.WOOL, (byte)3);
					// The four diagonal corners complete the 3x3 top layer, for 23 logged blocks
					// per umbrella in all.
					logChangedBlock(event.getPlayer(), world, x+1, y, z+1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y, z+1, Material.WOOL, (byte)3);
				}
				else
				{
					// This is a first build, so nothing is logged yet and there is nothing to
					// restore before placing.
					Location loc = event.getPlayer().getLocation();
					World world = event.getPlayer().getWorld();
					int x = loc.getBlockX();
					int y = loc.getBlockY();
					int z = loc.getBlockZ();
					y+=3;
					x--;
					z++;

					logChangedBlock(event.getPlayer(), world, x, y, z, Material.FENCE, (byte)0);
					logChangedBlock(event.getPlayer(), world, x, y-1, z, Material.FENCE, (byte)0);
					y++;
					logChangedBlock(event.getPlayer(), world, x, y, z, Material.WOOL, (byte)11);

					logChangedBlock(event.getPlayer(), world, x+1, y, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x-1, y, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y, z+1, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y, z-1, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x+2, y-1, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x-2, y-1, z, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y-1, z+2, Material.WOOL, (byte)14);
					logChangedBlock(event.getPlayer(), world, x, y-1, z-2, Material.WOOL, (byte)14);

					logChangedBlock(event.getPlayer(), world, x+2, y-1, z+1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+2, y-1, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y-1, z+2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y-1, z+2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-2, y-1, z+1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-2, y-1, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y-1, z-2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y-1, z-2, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y, z+1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x+1, y, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y, z-1, Material.WOOL, (byte)3);
					logChangedBlock(event.getPlayer(), world, x-1, y, z+1, Material.WOOL, (byte)3);
				}
			}
			else {
				// When the flag is present but off, the next move takes the umbrella down.
				remove(event.getPlayer());
			}
		} else {
			remove(event.getPlayer());
		}
	}

	@EventHandler
	public void onPlayerLogout(PlayerQuitEvent event)
	{
		remove(event.getPlayer());
		// The player's list and flag are dropped after restoring, so a player who rejoins starts
		// with the umbrella off.
		storage.remove(event.getPlayer());
		plugin.active.remove(event.getPlayer());
	}

	@EventHandler
	public void onPlayerKick(PlayerKickEvent event)
	{
		// Only the blocks are restored and the flag stays, so the next move while it is on
		// rebuilds the umbrella at the new spot.
		remove(event.getPlayer());
	}

	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event)
	{
		remove(event.getPlayer());
	}

	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event)
	{
		remove(event.getPlayer());
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event)
	{
		remove(event.getPlayer());
	}


	/**
	 * remove only clears lists and never changes the key set, so this iteration is not disturbed.
	 */
	public void removeAll()
	{
		Iterator<Player> it = storage.keySet().iterator();
		while (it.hasNext())
		{
			remove(it.next());
		}
	}
}
