// Stand-in of the server API's chat formats.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GRAY('7'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
