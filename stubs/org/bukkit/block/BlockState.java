package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for the Bukkit API, not the real server: a block's type, data and contents as read. */
public class BlockState {
	private final Block block;
	private final Material type;
	private final byte data;
	private final String contents;

	BlockState(Block block) {
		this.block = block;
		type = block.getType();
		data = block.getData();
		contents = block.contents;
	}

	/** Writes back what was read. */
	public boolean update(boolean force) {
		block.setType(type);
		block.setData(data);
		block.contents = contents;
		return true;
	}
}
