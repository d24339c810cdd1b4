/* Stand-in for the server: the plugin's view of an entity. */
package org.bukkit.entity;

public interface Entity {
	EntityType getType();

	void remove();
}
