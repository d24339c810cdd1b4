/* Stand-in for the server: which way a connection's packets go. */
package net.minecraft.server.v1_8_R3;

public enum EnumProtocolDirection {
	SERVERBOUND, CLIENTBOUND
}
