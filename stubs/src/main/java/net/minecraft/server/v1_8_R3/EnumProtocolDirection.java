package net.minecraft.server.v1_8_R3;

/** Stand-in for the server: which way a connection's packets go. */
public enum EnumProtocolDirection {
	SERVERBOUND, CLIENTBOUND
}
