package org.bukkit.command;

/** Stand-in for the server: the console or a player. */
public interface CommandSender {
	boolean hasPermission(String name);

	void sendMessage(String message);
}
