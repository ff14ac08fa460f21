package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for the Bukkit API, not the real server: one block, with its type and data. */
public class Block {
	private Material type = Material.AIR;
	private byte data;
	/** A chest's items, as one word; a new type drops them. */
	public String contents;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		contents = null;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		return new BlockState(this);
	}
}
