/* Stand-in for the server: a position with a view direction, in degrees. */
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private double x, y, z;
	private final float yaw, pitch;

	public Location(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setY(double y) {
		this.y = y;
	}

	/** Yaw 0 looks along +Z, yaw -90 along +X, pitch 90 straight down. */
	public Vector getDirection() {
		double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
		return new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** Moves this location itself and returns it. */
	public Location add(Vector v) {
		x += v.getX();
		y += v.getY();
		z += v.getZ();
		return this;
	}
}
