/* Stand-in for the server: a player; the same name is the same player, also after a rejoin. An op has every permission. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;

public class CraftPlayer extends CraftEntity implements Player {
	public boolean op;

	public CraftPlayer(CraftServer server, EntityPlayer entity) {
		super(entity, EntityType.PLAYER);
	}

	public EntityPlayer getHandle() {
		return (EntityPlayer) entity;
	}

	public GameProfile getProfile() {
		return getHandle().getProfile();
	}

	public String getName() {
		return getHandle().getName();
	}

	public Location getLocation() {
		return new Location(entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
	}

	public CraftWorld getWorld() {
		return Bukkit.getServer().world;
	}

	/**
	 * Fires only PlayerKickEvent; the server also fires PlayerQuitEvent as a kicked player leaves.
	 */
	public void kickPlayer(String message) {
		System.out.println(getName() + " kicked: " + message);
		Bukkit.getPluginManager().callEvent(new PlayerKickEvent(this));
		remove();
	}

	public void sendMessage(String message) {
		System.out.println(getName() + " <- " + message);
	}

	/**
	 * Non-ops get no permission at all, not even those the server grants everyone by default.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CraftPlayer && ((CraftPlayer) other).getName().equals(getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
