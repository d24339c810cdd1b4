/*
 * An invisible server-side player entity built from a real player's profile and kept behind that
 * player as bait. It is given a connection with no client behind it. A spawn packet shows it only
 * to the watched player, and it is added to the world but taken off the world's player list. A hit
 * from the watched player is reported to DamageManager and removes the NPC, setting the removed
 * flag that DamageManager's follow task checks.
 */
package ElroDor.NPC;

import ElroDor.Hacks.DamageManager;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.DamageSource;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EnumProtocolDirection;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class NPC extends EntityPlayer {

	public Player player = null;
	public boolean removed = false;
	
	public NPC(MinecraftServer minecraftserver, WorldServer worldserver, GameProfile gameprofile, PlayerInteractManager playerinteractmanager, Player p) {
		super(minecraftserver, worldserver, gameprofile, playerinteractmanager);
		player = p;

		try {
	        // Gives the entity a connection object with no client behind it; any failure is
	        // rethrown unchecked, so construction fails.
	        NetworkManager netManager = new NPCNetworkManager(EnumProtocolDirection.CLIENTBOUND);
	        playerConnection = new NPCPlayerConnection(netManager, this);
	        netManager.a(playerConnection);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Location l = DamageManager.getLocation(p);
		
		setLocation(l);
		
        setInvisible(true);
        // The spawn packet goes only to the watched player's connection.
        PlayerConnection connection = ((CraftPlayer)p).getHandle().playerConnection;
        connection.sendPacket(new PacketPlayOutNamedEntitySpawn(this));
        
        world.addEntity(this);
        // Taking it off world.players after addEntity keeps it out of the world's player list
        // while it remains a world entity.
        world.players.remove(this);
        
        // A CraftPlayer of its own lets getBukkitEntity return a Bukkit handle that the removal
        // code can call remove on.
        this.bukkitEntity = new CraftPlayer((CraftServer) Bukkit.getServer(), this);
        fauxSleeping = true;
	}
	
    public void setValues(float yaw, float pitch) {
    	this.setYawPitch(yaw, pitch);
    }
	
    /**
     * Always returns false, so no hit damages the NPC. A hit counts only when its source entity is
     * a player with the watched player's name; it then records one successful hit and removes the
     * NPC.
     */
    public boolean damageEntity(DamageSource damagesource, float amount) {
    	if (damagesource.getEntity() != null && damagesource.getEntity().getBukkitEntity().getType() == EntityType.PLAYER && player != null && damagesource.getEntity().getName().equals(player.getName())) {
    		DamageManager.addSuccessfulHit(player);
			this.getWorld().removeEntity(this);
    		this.getBukkitEntity().remove();
			this.setRemoved();
    	}
    	return false;
    }
    
    public void setRemoved() {
    	this.removed = true;
    }
    
    public boolean isRemoved() {
    	return removed;
    }
    
    /**
     * Moves and turns the entity to the location; the same yaw is also written into aK, aI and aL.
     */
    public void setLocation(Location l) {
    	this.enderTeleportTo(l.getX(), l.getY(), l.getZ());
    	this.setYawPitch(l.getYaw(), l.getPitch());
    	this.aK = l.getYaw();
        this.aI = l.getYaw();
        this.aL = l.getYaw();
    }
	
}
