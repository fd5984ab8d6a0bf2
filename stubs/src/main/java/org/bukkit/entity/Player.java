// Stand-in of the server API's player: prints its messages as [NAME] message.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements OfflinePlayer, CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27);

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public UUID getUniqueId() {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}

	/**
	 * Only the names given at join count, unlike Bukkit, which also applies default and operator
	 * permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void updateInventory() {
	}
}
