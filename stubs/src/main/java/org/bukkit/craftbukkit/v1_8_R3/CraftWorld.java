/* Stand-in for the server: the plugin's view of the world. */
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldServer;

public class CraftWorld {
	private final WorldServer world = new WorldServer();

	public WorldServer getHandle() {
		return world;
	}
}
