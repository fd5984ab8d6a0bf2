// Stand-in of the server API's block.
package org.bukkit.block;

public record Block(BlockState getState) {
}
