package com.mojang.authlib;

import java.util.UUID;

/** Stand-in for the server: a player's name and id. */
public class GameProfile {
	private final String name;

	public GameProfile(UUID id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
