/* Stand-in for the server: a player entity with its connection. */
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;

public class EntityPlayer extends Entity {
	private final GameProfile profile;
	public PlayerConnection playerConnection;
	public boolean fauxSleeping;
	/** Body and head yaws. */
	public float aI, aK, aL;

	/**
	 * Ignores the server and interact-manager arguments, which the server's EntityPlayer keeps.
	 */
	public EntityPlayer(MinecraftServer minecraftserver, WorldServer worldserver, GameProfile gameprofile, PlayerInteractManager playerinteractmanager) {
		super(worldserver, EntityType.PLAYER);
		profile = gameprofile;
		bukkitEntity = new CraftPlayer((CraftServer) Bukkit.getServer(), this);
	}

	public GameProfile getProfile() {
		return profile;
	}

	@Override
	public String getName() {
		return profile.getName();
	}
}
