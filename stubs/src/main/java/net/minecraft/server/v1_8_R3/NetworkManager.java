/* Stand-in for the server: a connection's channel. No client sends anything here, so it keeps no listener. */
package net.minecraft.server.v1_8_R3;

public class NetworkManager {
	public NetworkManager(EnumProtocolDirection direction) {
	}

	public void a(PlayerConnection listener) {
	}
}
