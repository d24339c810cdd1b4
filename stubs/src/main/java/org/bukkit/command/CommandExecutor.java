package org.bukkit.command;

/** Stand-in for the server: runs a command; false makes the server send its usage. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
