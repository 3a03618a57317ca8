package com.galvinor.game;

/**
 * A 2D float vector, used for the arrow force.
 */
public class Vector2 {

	public float x;
	public float y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// Scales to length 1. A zero vector stays as it is.
	public void normalize() {
		float length = (float) Math.sqrt(x * x + y * y);
		if (length != 0) {
			x /= length;
			y /= length;
		}
	}
}
