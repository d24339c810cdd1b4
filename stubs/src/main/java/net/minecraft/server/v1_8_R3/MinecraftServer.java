/* Stand-in for the server: the server's own handle; the start's CraftServer does its work. */
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
}
