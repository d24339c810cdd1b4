/* Stand-in for the server: shows a player entity to a client. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn extends Packet {
	public PacketPlayOutNamedEntitySpawn(EntityPlayer entity) {
		super("", entity);
	}
}
