// Stand-in of the server API's static access to the server's players.
package org.bukkit;

import java.util.UUID;

public class Bukkit {

	public static OfflinePlayer[] getOfflinePlayers() {
		return Server.players.values().toArray(new OfflinePlayer[0]);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		return () -> id;
	}
}
