package net.minecraft.server.v1_8_R3;

/** Stand-in for the server: the server's own handle; the start's CraftServer does its work. */
public class MinecraftServer {
}
