/*
 * Names the kinds of tile that Tile's map codes turn into.
 */
package com.galvinor.game;

enum TileType {
	wood,
	stone,
	empty,
	spike,
	wind
}
