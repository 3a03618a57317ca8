/*
 * Loads level files through Level and checks tile decoding, star thresholds, arrow count, spawn
 * range and how wind tiles spread. tileAt finds a tile by its 16 px grid cell. The loop over
 * levels 1 to 30 asserts rules that every level file has to keep.
 */
package com.galvinor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    private static Tile tileAt(Level level, int column, int row) {
        for (Tile t : level.tileList)
            if (t.tileRect.left == column * 16 && t.tileRect.top == row * 16)
                return t;
        // Throws so a wrong cell fails the test with its coordinates instead of producing a null
        // tile.
        throw new AssertionError("no tile at " + column + "," + row);
    }

    @Test
    public void everyLevelReadsItsTilesAndData() {
        Game game = new GameDriver().game;
        Level level = new Level(game, 15);

        assertEquals(80, level.star1);
        assertEquals(160, level.star2);
        assertEquals(240, level.star3);
        assertEquals(10, level.arrowCount);
        assertEquals(new Point(250, 700), level.genRange);
        assertEquals(TileType.empty, tileAt(level, 0, 0).type);
        assertEquals(TileType.wind, tileAt(level, 24, 9).type);
        assertEquals(TileDirection.right, tileAt(level, 24, 9).direction);
        assertEquals(TileType.wood, tileAt(level, 40, 9).type);
        assertEquals(TileType.stone, tileAt(level, 24, 13).type);
        assertEquals(TileDirection.up, tileAt(level, 33, 4).direction);
        // Wind tiles are loaded inactive, so no wind blows until one is hit.
        assertTrue(level.windList.isEmpty());

        for (int n = 1; n <= 30; n++) {
            Level each = new Level(game, n);
            assertTrue(each.arrowCount > 0);
            assertTrue(each.star1 > 0 && each.star1 <= each.star2 && each.star2 <= each.star3);
            // The bounds must lie within 0 to 800 and be more than 68 apart, which is twice the 34
            // px radius of a big balloon's upper circle.
            assertTrue(each.genRange.x >= 0 && each.genRange.y <= 800
                    && each.genRange.y - each.genRange.x > 68);
            for (Tile t : each.tileList)
                assertFalse("level " + n + " covers the bow", t.type != TileType.empty
                        && Rect.intersects(t.tileRect, new Rect(0, 290, 130, 480)));
        }
    }

    @Test
    public void anActiveWindTileSpreadsToItsNeighbourAndBlowsUpToTheNextTile() {
        Level level = new Level(new GameDriver().game, 15);
        // The tile is set active by hand, the same way an arrow hit would set it.
        tileAt(level, 24, 9).isActive = true;

        level.update();
        // After one update there are two winds. Only one has a nonzero width, so the test picks
        // that one.
        assertEquals(2, level.windList.size());
        Wind open = level.windList.get(0).windRect.width() > 0 ? level.windList.get(0) : level.windList.get(1);
        // From the right of column 25 to one pixel short of the wood at column 40.
        assertEquals(new Rect(417, 144, 639, 160), open.windRect);
        // Column 25 adds a wind but does not become active itself.
        assertFalse(tileAt(level, 25, 9).isActive);

        level.update();
        assertEquals(2, level.windList.size());
        for (int i = 0; i < 200; i++)
            level.update();
        // After 200 more updates every wind has been removed.
        assertTrue(level.windList.isEmpty());
    }

    @Test
    public void windIsCutAtTheFirstSolidTileEitherWay() {
        List<Tile> tiles = new ArrayList<Tile>(Arrays.asList(
                new Tile(new Point(10, 5), 2), new Tile(new Point(20, 5), 0), new Tile(new Point(30, 5), 1)));

        Wind right = new Wind(new Point(12 * 16, 80), 200, true, tiles);
        // Blowing right from x 192, the band passes over the empty tile at 320 and stops at 479,
        // one pixel before the wood at 480. It is one 16 px row high.
        assertEquals(new Rect(192, 80, 479, 96), right.windRect);
        // speed carries the direction as a sign: +1 for right and -1 for left.
        assertEquals(1, right.speed);
        Wind left = new Wind(new Point(25 * 16, 80), 200, false, tiles);
        // Blowing left from x 400, the band stops at 177, just right of the stone that ends at
        // 176.
        assertEquals(new Rect(177, 80, 400, 96), left.windRect);
        assertEquals(-1, left.speed);
        Wind free = new Wind(new Point(100, 200), 200, true, tiles);
        // No solid tile lies in the row at y 200, so the band runs 800 px from its start at 100 to
        // 900.
        assertEquals(900, free.windRect.right);
    }

    @Test
    public void tileCodesGiveTypeDirectionAndPlace() {
        // Codes 3 to 6 are spikes and codes 7 to 10 are wind, each group ordered up, left, right,
        // down. Codes 0 to 2 have no direction.
        TileType[] types = { TileType.empty, TileType.wood, TileType.stone, TileType.spike, TileType.spike,
                TileType.spike, TileType.spike, TileType.wind, TileType.wind, TileType.wind, TileType.wind };
        TileDirection[] directions = { null, null, null, TileDirection.up, TileDirection.left,
                TileDirection.right, TileDirection.down, TileDirection.up, TileDirection.left,
                TileDirection.right, TileDirection.down };
        for (int code = 0; code <= 10; code++) {
            Tile tile = new Tile(new Point(3, 2), code);
            assertEquals(types[code], tile.type);
            assertEquals(directions[code], tile.direction);
            // Cell (3, 2) maps to pixels 48 to 64 across and 32 to 48 down, whatever the code.
            assertEquals(new Rect(48, 32, 64, 48), tile.tileRect);
        }
        // A code above 10 leaves type null instead of throwing.
        assertNull(new Tile(new Point(0, 0), 11).type);
    }
}
