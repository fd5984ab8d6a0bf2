// Stand-in of the server API's item stack.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {

	public Material getType() {
		return type;
	}
}
