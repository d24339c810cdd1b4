package org.bukkit.event;

/** Stand-in for the server: a holder of @EventHandler methods. */
public interface Listener {
}
