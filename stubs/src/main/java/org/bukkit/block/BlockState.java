// Stand-in of the server API's block state.
package org.bukkit.block;

public interface BlockState {
}
