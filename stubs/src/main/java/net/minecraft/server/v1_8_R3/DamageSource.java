/* Stand-in for the server: where a hit comes from. */
package net.minecraft.server.v1_8_R3;

public class DamageSource {
	private final Entity entity;

	public DamageSource(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
