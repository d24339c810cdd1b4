/* Stand-in for the server: a handler's priority. */
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
