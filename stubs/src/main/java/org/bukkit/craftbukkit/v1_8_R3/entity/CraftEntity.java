/* Stand-in for the server: the plugin's view of a server entity. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.Entity;

import org.bukkit.entity.EntityType;

public class CraftEntity implements org.bukkit.entity.Entity {
	protected final Entity entity;
	private final EntityType type;

	public CraftEntity(Entity entity, EntityType type) {
		this.entity = entity;
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	/** Takes the entity out of its world. */
	public void remove() {
		entity.world.removeEntity(entity);
	}
}
