/*
 * A PlayerConnection subclass that looks up the running Minecraft server from Bukkit, so NPC can
 * build a connection from just a network manager and the entity it belongs to.
 */
package ElroDor.NPC;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class NPCPlayerConnection extends PlayerConnection {
	public NPCPlayerConnection(NetworkManager networkmanager, EntityPlayer entityplayer) {
		super(((CraftServer) Bukkit.getServer()).getServer(), networkmanager, entityplayer);
	}
}
