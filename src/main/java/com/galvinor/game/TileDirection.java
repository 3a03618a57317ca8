/*
 * Names the four ways a spike or wind tile can face.
 */
package com.galvinor.game;

enum TileDirection {
	up,
	down,
	left,
	right
}
