/* Stand-in for the server: reaches the one running server. */
package org.bukkit;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static CraftServer server;

	/**
	 * Replaces any server set before, whereas Bukkit throws once one is set.
	 */
	public static void setServer(CraftServer running) {
		server = running;
	}

	public static CraftServer getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Player getPlayerExact(String name) {
		for (EntityPlayer player : server.world.getHandle().players) {
			if (player.getName().equals(name)) {
				return (Player) player.getBukkitEntity();
			}
		}
		return null;
	}
}
