// Stand-in of the server API's event of a player clicking a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public record PlayerInteractEvent(Player getPlayer, Block getClickedBlock, Action getAction) {
}
