// Stand-in of the server API's sign.
package org.bukkit.block;

public record Sign(String[] lines) implements BlockState {

	public String getLine(int index) {
		return lines[index];
	}
}
