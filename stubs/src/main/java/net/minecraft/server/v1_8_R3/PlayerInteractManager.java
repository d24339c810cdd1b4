/* Stand-in for the server: a player's block and game-mode handling, which nothing here calls. */
package net.minecraft.server.v1_8_R3;

public class PlayerInteractManager {
	public PlayerInteractManager(WorldServer world) {
	}
}
