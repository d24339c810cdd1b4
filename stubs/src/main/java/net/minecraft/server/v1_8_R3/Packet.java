/* Stand-in for the server: a packet, named with its entity's id and position as it was sent. */
package net.minecraft.server.v1_8_R3;

public class Packet {
	private final String text;

	Packet(String what, Entity entity) {
		text = getClass().getSimpleName() + what + " entity " + entity.id + " at " + round(entity.locX) + " " + round(entity.locY) + " " + round(entity.locZ);
	}

	private static double round(double coordinate) {
		return Math.round(coordinate * 100) / 100.0;
	}

	@Override
	public String toString() {
		return text;
	}
}
