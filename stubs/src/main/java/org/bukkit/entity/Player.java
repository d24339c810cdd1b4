/* Stand-in for the server: a player on the server. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public interface Player extends Entity, CommandSender {
	String getName();

	/** A copy: changing it moves no one. */
	Location getLocation();

	CraftWorld getWorld();

	void kickPlayer(String message);
}
