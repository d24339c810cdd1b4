package org.bukkit.event;

/** Stand-in for the server: a handler's priority. */
public enum EventPriority {
	NORMAL, HIGHEST
}
