// Stand-in of the server API's inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	/**
	 * Returns the live array; Bukkit returns a copy.
	 */
	public ItemStack[] getContents() {
		return contents;
	}

	public void setContents(ItemStack[] items) {
		System.arraycopy(items, 0, contents, 0, items.length);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
