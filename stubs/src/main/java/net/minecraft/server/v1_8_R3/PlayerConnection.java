/* Stand-in for the server: a player's connection; each packet sent is printed as NAME <- packet. */
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	private final EntityPlayer player;

	public PlayerConnection(MinecraftServer minecraftserver, NetworkManager networkmanager, EntityPlayer entityplayer) {
		player = entityplayer;
	}

	public void sendPacket(Packet packet) {
		System.out.println(player.getName() + " <- " + packet);
	}
}
