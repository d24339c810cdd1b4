/* Stand-in for the server: the player and the mobs that the start spawns. */
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, CREEPER, SPIDER, PIG, COW, SHEEP, CHICKEN
}
