// Stand-in of the server API's item types.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND, IRON_HELMET
}
