/* Stand-in for the server: the world's entities; its players are those the server counts as online. */
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class WorldServer {
	private final List<Entity> entities = new ArrayList<>();
	public final List<EntityPlayer> players = new ArrayList<>();

	public void addEntity(Entity entity) {
		entities.add(entity);
		if (entity instanceof EntityPlayer) {
			players.add((EntityPlayer) entity);
		}
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
		players.remove(entity);
	}

	public Entity getEntity(int id) {
		for (Entity entity : entities) {
			if (entity.id == id) {
				return entity;
			}
		}
		return null;
	}
}
