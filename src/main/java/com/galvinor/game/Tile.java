/*
 * Models one 16-pixel cell of a level grid. The constructor turns a numeric map code into a kind
 * and places the cell's rectangle at the matching pixel position. Spike and wind codes also set
 * which way the tile faces. draw chooses a sprite by kind and turns spike and wind sprites to
 * match their facing. Empty tiles draw nothing.
 */
package com.galvinor.game;

import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;

public class Tile {

	public Rect tileRect;
	public TileType type;
	public TileDirection direction;
	public boolean isActive;
	/**
	 * Field initializers run before the constructor body, so size is already 16 when tileRect is
	 * computed.
	 */
	public int size = 16;

	/*
	0 = empty
	1 = wood
	2 = stone
	3 = spike up
	4 = spike left
	5 = spike right
	6 = spike bottom
	7 = wind up
	8 = wind left
	9 = wind right
	10 = wind bottom
	*/
	public Tile(Point mapPosition, int type) {
		this.isActive = false;
		// Grid coordinates are scaled to pixels, so map cell (3,2) becomes the rectangle left 48,
		// top 32, right 64, bottom 48.
		this.tileRect = new Rect(mapPosition.x * size, mapPosition.y * size,
								 mapPosition.x * size + size, mapPosition.y * size + size);

		// Codes outside 0 to 10 match no case and leave type null. Codes 0 to 2 leave direction
		// null, which is fine because draw reads direction only for spike and wind.
		switch(type) {
		case 0:
			this.type = TileType.empty;
			break;
		case 1:
			this.type = TileType.wood;
			break;
		case 2:
			this.type = TileType.stone;
			break;
		case 3:
			this.type = TileType.spike;
			direction = TileDirection.up;
			break;
		case 4:
			this.type = TileType.spike;
			direction = TileDirection.left;
			break;
		case 5:
			this.type = TileType.spike;
			direction = TileDirection.right;
			break;
		case 6:
			this.type = TileType.spike;
			direction = TileDirection.down;
			break;
		case 7:
			this.type = TileType.wind;
			direction = TileDirection.up;
			break;
		case 8:
			this.type = TileType.wind;
			direction = TileDirection.left;
			break;
		case 9:
			this.type = TileType.wind;
			direction = TileDirection.right;
			break;
		case 10:
			this.type = TileType.wind;
			direction = TileDirection.down;
			break;
		}
	}

	public void draw(Game game) {
		Graphics g = game.getGraphics();

		// There is no case for empty, so empty tiles are skipped without drawing.
		switch (this.type) {
		case wood:
			g.drawImage(Assets.woodPlatform, this.tileRect.left, this.tileRect.top);
			break;
		case stone:
			g.drawImage(Assets.stonePlatform, this.tileRect.left, this.tileRect.top);
			break;
		case spike:
			switch (this.direction) {
			case up:
				// The angle is 0 for up, 180 for down, -90 for left and 90 for right. The last two
				// arguments are half the sprite's width and height, which is its centre.
				g.drawRotatedImage(Assets.spike, this.tileRect.left,
					this.tileRect.top, 0, Assets.spike.getWidth() / 2, Assets.spike.getHeight() / 2);
				break;
			case down:
				g.drawRotatedImage(Assets.spike, this.tileRect.left,
				this.tileRect.top, 180, Assets.spike.getWidth() / 2, Assets.spike.getHeight() / 2);
				break;
			case left:
				g.drawRotatedImage(Assets.spike, this.tileRect.left,
					this.tileRect.top, -90, Assets.spike.getWidth() / 2, Assets.spike.getHeight() / 2);
				break;
			case right:
				g.drawRotatedImage(Assets.spike, this.tileRect.left,
					this.tileRect.top, 90, Assets.spike.getWidth() / 2, Assets.spike.getHeight() / 2);
				break;
			}
			break;
		case wind:
			switch (this.direction) {
			case up:
				// Wind sprites use the same angle for each facing as spikes, with the centre of
				// the windPlatform image.
				g.drawRotatedImage(Assets.windPlatform, this.tileRect.left,
					this.tileRect.top, 0, Assets.windPlatform.getWidth() / 2, Assets.windPlatform.getHeight() / 2);
				break;
			case down:
				g.drawRotatedImage(Assets.windPlatform, this.tileRect.left,
					this.tileRect.top, 180, Assets.windPlatform.getWidth() / 2, Assets.windPlatform.getHeight() / 2);
				break;
			case left:
				g.drawRotatedImage(Assets.windPlatform, this.tileRect.left,
					this.tileRect.top, -90, Assets.windPlatform.getWidth() / 2, Assets.windPlatform.getHeight() / 2);
				break;
			case right:
				g.drawRotatedImage(Assets.windPlatform, this.tileRect.left,
					this.tileRect.top, 90, Assets.windPlatform.getWidth() / 2, Assets.windPlatform.getHeight() / 2);
				break;
			}
			break;
		}
	}
}
