package me.ccap.umbrella.base;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;

/**
 * Type, data and state (a chest's items, a sign's text) a block had before the umbrella overwrote
 * it, with its world and coordinates, so it can be put back.
 */
public class LoggedBlockInfo {
	public Material old_block_type;
	public int x, y, z;
	public byte data;
	public World world;
	public BlockState state;

	public LoggedBlockInfo(Material block_type, int _x, int _y, int _z, byte _data, World _world, BlockState _state) {
		old_block_type = block_type;
		x = _x;
		y = _y;
		z = _z;
		data = _data;
		world = _world;
		state = _state;
	}
}
