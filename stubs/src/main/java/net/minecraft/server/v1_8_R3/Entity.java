/* Stand-in for the server: an entity, a mob unless it is an EntityPlayer. */
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Entity {
	private static int lastId;
	public final int id = ++lastId;
	public WorldServer world;
	public double locX, locY, locZ;
	public float yaw, pitch;
	public boolean invisible;
	public org.bukkit.entity.Entity bukkitEntity;

	public Entity(WorldServer world, EntityType type) {
		this.world = world;
		bukkitEntity = new CraftEntity(this, type);
	}

	public org.bukkit.entity.Entity getBukkitEntity() {
		return bukkitEntity;
	}

	public WorldServer getWorld() {
		return world;
	}

	public String getName() {
		return bukkitEntity.getType().name();
	}

	/** A hit from the source's entity; it fires EntityDamageByEntityEvent. */
	public boolean damageEntity(DamageSource damagesource, float amount) {
		// Fires the event and returns true whatever the amount; the server's event also carries
		// the damage and its cause.
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(damagesource.getEntity().getBukkitEntity(), getBukkitEntity()));
		return true;
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		enderTeleportTo(x, y, z);
		setYawPitch(yaw, pitch);
	}

	public void enderTeleportTo(double x, double y, double z) {
		locX = x;
		locY = y;
		locZ = z;
	}

	public void setYawPitch(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}
}
