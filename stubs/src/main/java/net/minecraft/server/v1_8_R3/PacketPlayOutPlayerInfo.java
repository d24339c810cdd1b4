/* Stand-in for the server: adds a player to a client's tab list or takes it off. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo extends Packet {
	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer[] players) {
		super(" " + action, players[0]);
	}

	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}
}
