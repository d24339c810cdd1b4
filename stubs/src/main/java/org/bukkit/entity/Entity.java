package org.bukkit.entity;

/** Stand-in for the server: the plugin's view of an entity. */
public interface Entity {
	EntityType getType();

	void remove();
}
