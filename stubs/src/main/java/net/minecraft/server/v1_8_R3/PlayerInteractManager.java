package net.minecraft.server.v1_8_R3;

/** Stand-in for the server: a player's block and game-mode handling, which nothing here calls. */
public class PlayerInteractManager {
	public PlayerInteractManager(WorldServer world) {
	}
}
