/*
 * Loads a numbered level from two asset text files, a tile grid and a data file holding star
 * thresholds, arrow count and a generation range, and keeps the resulting tiles and live winds.
 * Each update advances and prunes the winds, then spreads activation across touching wind tiles
 * and spawns a wind beside each active one unless one already sits there. draw paints winds, then
 * tiles.
 */
package com.galvinor.game;

import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Level {

	Game game;
	public List<Tile> tileList;
	public List<Wind> windList;
	public int arrowCount;
	public int levelNumber;
	public Point genRange;
	public int star1, star2, star3;
	
	/**
	 * If either asset cannot be opened, the stack trace is printed and the affected list or
	 * numbers keep their empty or zero values.
	 */
	public Level(Game game, int levelNumber) {
		this.game = game;
		this.levelNumber = levelNumber;
		
		tileList = new ArrayList<Tile>();
		windList = new ArrayList<Wind>();
		
		InputStream inputStream = null;
		
		try {
			inputStream = game.getFileIO().readAsset("levels/level" + levelNumber + ".txt");
			createTileList(inputStream);
			
		} catch(IOException e)  {
			e.printStackTrace();
		}
		
		try {
			inputStream = game.getFileIO().readAsset("levels/level" + levelNumber + "data.txt");
			loadLevelData(inputStream);
			
		} catch(IOException e)  {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Each line is one row and each space-separated integer one tile type, so the column index
	 * becomes x and the line index y: a second line "0 3" yields tiles at (0, 1) and (1, 1). A
	 * token that is not an integer, including an empty one from a doubled space, throws
	 * NumberFormatException, which is not caught here.
	 */
	private void createTileList(InputStream inputStream) {
		BufferedReader fileContentReader = new BufferedReader(
				new InputStreamReader(inputStream));

		try {
			String line;
			String[] parsedLine;
			int tileType;
			Tile tile;
			Point tilePos = new Point();
			
			for(int y = 0; (line = fileContentReader.readLine()) != null; y++) {
				parsedLine = line.split(" ");
				
				for(int x = 0; x < parsedLine.length; x++) {
					tileType = Integer.parseInt(parsedLine[x]);
					tilePos.x = x;
					tilePos.y = y;
					tile = new Tile(tilePos, tileType);
					tileList.add(tile);
				}
			}
			
		} 
		
		catch (IOException e) { }
		
		finally {
			// The stream is closed whether reading succeeds or not.
			try {
				inputStream.close();
			} catch (IOException e) { }
		}
	}
	
	/**
	 * Expects five lines in order: star1, star2, star3, arrowCount, then two comma-separated
	 * integers for genRange, so "100,600" gives Point(100, 600). A missing line makes parseInt or
	 * split fail with an unchecked exception.
	 */
	private void loadLevelData(InputStream inputStream) {
		BufferedReader fileContentReader = new BufferedReader(new InputStreamReader(inputStream));

		try {
			String line;
			String[] parsedLine;
			
			star1 = Integer.parseInt(fileContentReader.readLine());
			star2 = Integer.parseInt(fileContentReader.readLine());
			star3 = Integer.parseInt(fileContentReader.readLine());
			arrowCount = Integer.parseInt(fileContentReader.readLine());
			
			line = fileContentReader.readLine();
			parsedLine = line.split(",");
			

			genRange = new Point(Integer.parseInt(parsedLine[0]), Integer.parseInt(parsedLine[1]));
		} 
		
		catch (IOException e) { }
		
		finally {
			try {
				inputStream.close();
			} catch (IOException e) { }
		} 
	}
	
	
	// spreads activation to neighbouring wind tiles, then spawns a wind beside each active one
	private void activateWindTiles() {
		// Grown rectangles gather across passes; each covers an active wind tile plus 1 px on
		// every side, so Rect.intersects catches tiles sharing an edge or a corner: a tile
		// spanning 0 to 40 grows to -1 to 41 and meets a neighbour starting at 40.
		List<Rect> proximityRect = new ArrayList<Rect>();
		boolean activateNext;
		
		do {
			for (Tile t: tileList) {
				if(t.isActive && t.type == TileType.wind) {
					if(!proximityRect.contains(proximityRect.add(new Rect(t.tileRect.left - 1, t.tileRect.top - 1, 
								t.tileRect.right + 1, t.tileRect.bottom + 1))))
						proximityRect.add(new Rect(t.tileRect.left - 1, t.tileRect.top - 1, 
								t.tileRect.right + 1, t.tileRect.bottom + 1));
				}
			}
			
			// The loop repeats until a pass activates nothing, so activation spreads through a
			// whole connected group of wind tiles, one ring per pass.
			activateNext = false;
			
			for (Tile t: tileList) {
				for (Rect r: proximityRect) {
					if (t.type == TileType.wind && !t.isActive) 
						if (Rect.intersects(r, t.tileRect)) {
							t.isActive = true;
							activateNext = true;
							// break leaves only the rectangle loop once this tile is active.
							break;
						}
				}
			}
		} while(activateNext);
		
		boolean windExists;
		for (Tile t: tileList) {
			if(t.isActive && t.type == TileType.wind) {
				// Each active tile is reset here, so it spawns at most once per activation.
				t.isActive = false;
				Wind wind;
				// A left-facing tile's wind sits 1 px to its left and is matched by its right edge
				// and top; any other direction places it 1 px to the right, matched by its left
				// edge and top.
				if(t.direction == TileDirection.left) {
					windExists = false;
					
					for (Wind w: windList) {
						if(w.windRect.right == t.tileRect.left - 1 && w.windRect.top == t.tileRect.top) {
							windExists = true;
							break;
						}
					}
					
					if(!windExists) {
						wind = new Wind(new Point(t.tileRect.left - 1, t.tileRect.top), 200, false, tileList);
						windList.add(wind);
					}
				} else {
					windExists = false;
					
					for (Wind w: windList) {
						if(w.windRect.left == t.tileRect.right + 1 && w.windRect.top == t.tileRect.top) {
							windExists = true;
							break;
						}
					}
					
					if(!windExists) {
						wind = new Wind(new Point(t.tileRect.right + 1, t.tileRect.top), 200, true, tileList);
						windList.add(wind);
					}
				}
			}
		}
	}

	public void update() {
		// Deletable winds are collected and removed after the loop, because removing from windList
		// while iterating it would throw ConcurrentModificationException.
		List<Wind> delWinds = new ArrayList<Wind>();
		for (Wind w: windList) {
			w.update();
			if (w.isDeletable) delWinds.add(w);
		}
		
		for (Wind w: delWinds) {
			windList.remove(w);
		}
		
		delWinds.clear();
		
		// This runs after pruning, so the duplicate check sees only winds still alive.
		activateWindTiles();
	}

	public void draw(Game game) {
		for (Wind w: windList) {
			w.draw(game);
		}
		
		// Tiles are drawn after winds and so cover them.
		for (Tile t: tileList) {
			t.draw(game);
		}
	}
}
