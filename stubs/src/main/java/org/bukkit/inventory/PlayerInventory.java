// Stand-in of the server API's player inventory: 36 slots and helmet, chestplate, leggings, boots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	/**
	 * The stub's Server writes this public field directly; Bukkit exposes armor only through
	 * methods.
	 */
	public ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36);
	}

	public ItemStack getHelmet() {
		return armor[0];
	}

	public void setHelmet(ItemStack item) {
		armor[0] = item;
	}

	public ItemStack getChestplate() {
		return armor[1];
	}

	public void setChestplate(ItemStack item) {
		armor[1] = item;
	}

	public ItemStack getLeggings() {
		return armor[2];
	}

	public void setLeggings(ItemStack item) {
		armor[2] = item;
	}

	public ItemStack getBoots() {
		return armor[3];
	}

	public void setBoots(ItemStack item) {
		armor[3] = item;
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items;
	}
}
