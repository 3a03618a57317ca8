/*
 * Creates a horizontal gust 16 pixels tall that reaches up to 800 pixels from a start point,
 * either rightwards (direction true) or leftwards. It is cut short at the nearest non-empty tile
 * in its path. Each update counts time down, and the gust is marked deletable once time reaches
 * zero. Every tenth tick it switches between two rows of the wind sprite sheet.
 */
package com.galvinor.game;

import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;

import java.util.List;

public class Wind {

	public Rect windRect;
	public boolean isDeletable;
	public boolean spriteChange;
	public int speed;
	public int time;

	public Wind(Point position, int time, boolean direction, List<Tile> tileList) {
		this.time = time;
		this.spriteChange = false;
		this.isDeletable = false;
		this.windRect = new Rect();

		if (direction) {
			this.speed = 1;
			this.windRect.left = position.x;
			this.windRect.top = position.y;
			this.windRect.right = position.x + 800;
			this.windRect.bottom = position.y + 16;

			boolean isCol;

			// Each hit moves the far edge to just before the tile, then the list is scanned again,
			// because another tile may still overlap. For a start x of 100 and a tile whose left
			// edge is 300, right ends at 299.
			do {
				isCol = false;
				for (Tile t : tileList) {
					if (t.type != TileType.empty) {
						if (Rect.intersects(t.tileRect, this.windRect)) {
							this.windRect.right = t.tileRect.left - 1;
							isCol = true;
							break;
						}
					}
				}
			} while (isCol);
		}
		else {
			// The leftward case mirrors the rightward one. The strip ends at the start point and
			// its left edge is pulled back past any blocking tile.
			this.speed = -1;
			this.windRect.left = position.x - 800;
			this.windRect.top = position.y;
			this.windRect.right = position.x;
			this.windRect.bottom = position.y + 16;

			boolean isCol;

			do {
				isCol = false;
				for (Tile t : tileList) {
					if (t.type != TileType.empty) {
						if (Rect.intersects(t.tileRect, this.windRect)) {
							// For a tile whose right edge is 64, left becomes 65.
							this.windRect.left = t.tileRect.right + 1;
							isCol = true;
							break;
						}
					}
				}
			} while (isCol);
		}
	}

	public void update() {
		this.time--;
		if (this.time <= 0)
			this.isDeletable = true;

		// The sprite flips whenever time is a multiple of 10. Starting from 25, it flips at 20, 10
		// and 0, and it keeps flipping after the gust becomes deletable.
		if (this.time % 10 == 0)
			if (this.spriteChange)
				this.spriteChange = false;
			else
				this.spriteChange = true;
	}

	public void draw(Game game) {
		Graphics g = game.getGraphics();
		// The source offset is (0,0) or (0,16), with the strip's own width and height, so a gust
		// trimmed by a tile shows less of the sheet.
		if (this.spriteChange)
			g.drawImage(Assets.windSheet, this.windRect.left, this.windRect.top, 0, 0, this.windRect.width(), this.windRect.height());
		else
			g.drawImage(Assets.windSheet, this.windRect.left, this.windRect.top, 0, 16, this.windRect.width(), this.windRect.height());
	}
}
