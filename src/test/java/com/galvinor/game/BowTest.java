package com.galvinor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.droidgame.framework.Input.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BowTest {
    /**
     * Each test instance launches one game; only its input and its Game handle are used here.
     */
    private final GameDriver driver = new GameDriver();
    private final List<Tile> noTiles = new ArrayList<Tile>();

    /** Touches the game's view and hands the events to the bow, without running a frame. */
    private List<TouchEvent> touch(int action, int x, int y) {
        // Touches are dispatched straight to the view without running a frame, so the bow's update
        // is the only thing that consumes them.
        driver.touch(action, x, y);
        return driver.game.getInput().getTouchEvents();
    }

    @Test
    public void bow2PullsAtMost80AndFiresOnRelease() {
        Bow2 bow = new Bow2(driver.game, 1);
        bow.update(touch(MotionEvent.ACTION_DOWN, 60, 400), noTiles);
        bow.update(touch(MotionEvent.ACTION_MOVE, -100, 400), noTiles);
        // A 160 px drag is capped at 80. The arrow rests with its left edge at 104 - 5 = 99 and
        // moves back by the pull, so it ends at 104 - 80 - 5 = 19.
        assertEquals(104 - 80 - 5, bow.arrowRect.left);

        bow.update(touch(MotionEvent.ACTION_UP, -100, 400), noTiles);
        // The release uses up the only arrow at once, before the arrow has flown.
        assertEquals(0, bow.arrowCount);
        bow.update(Collections.<TouchEvent>emptyList(), noTiles);
        // One update after release, the arrow is already ahead of its pulled position at x 19.
        assertTrue(bow.arrowRect.left > 19);
        assertFalse(bow.isEnd);

        for (int i = 0; i < 100 && !bow.isEnd; i++)
            bow.update(Collections.<TouchEvent>emptyList(), noTiles);
        assertTrue(bow.isEnd);
        // Once the last arrow has finished, isEnd is set, the arrow is back at rest at x 99 and
        // the head rectangle is empty.
        assertEquals(99, bow.arrowRect.left);
        assertEquals(new Rect(), bow.arrowHead);
    }

    @Test
    public void bow2ReleaseWithoutPullKeepsTheArrow() {
        Bow2 bow = new Bow2(driver.game, 1);
        bow.update(touch(MotionEvent.ACTION_DOWN, 60, 400), noTiles);
        bow.update(touch(MotionEvent.ACTION_UP, 60, 400), noTiles);
        for (int i = 0; i < 10; i++)
            bow.update(Collections.<TouchEvent>emptyList(), noTiles);

        // A release with no pull fires nothing: the arrow count is unchanged and the arrow stays
        // at rest.
        assertEquals(1, bow.arrowCount);
        assertEquals(99, bow.arrowRect.left);
        assertFalse(bow.isEnd);

        // A 2 px pull is too weak for a whole pixel per update, yet the arrow still flies off.
        bow.update(touch(MotionEvent.ACTION_DOWN, 60, 400), noTiles);
        bow.update(touch(MotionEvent.ACTION_MOVE, 58, 400), noTiles);
        bow.update(touch(MotionEvent.ACTION_UP, 58, 400), noTiles);
        // Up to 1000 updates are allowed here because a weak shot moves slowly.
        for (int i = 0; i < 1000 && !bow.isEnd; i++)
            bow.update(Collections.<TouchEvent>emptyList(), noTiles);
        assertTrue(bow.isEnd);
        assertEquals(99, bow.arrowRect.left);
    }

    @Test
    public void bow2ArrowSticksInATileAndReturnsAfter50More() {
        // Two arrows, so after the stuck arrow comes back one is left and the round is not over.
        Bow2 bow = new Bow2(driver.game, 2);
        // Code 9 is a right-facing wind tile. It covers pixels (320, 368)-(336, 384), in the path
        // of a level shot, and a hit sets its isActive.
        List<Tile> wall = Collections.singletonList(new Tile(new android.graphics.Point(20, 23), 9));
        bow.update(touch(MotionEvent.ACTION_DOWN, 60, 400), wall);
        bow.update(touch(MotionEvent.ACTION_MOVE, -20, 400), wall);
        bow.update(touch(MotionEvent.ACTION_UP, -20, 400), wall);
        // Runs at most 20 updates, stopping as soon as the tile reports the hit.
        for (int i = 0; i < 20 && !wall.get(0).isActive; i++)
            bow.update(Collections.<TouchEvent>emptyList(), wall);
        assertTrue(wall.get(0).isActive);

        Rect stuck = new Rect(bow.arrowRect);
        for (int i = 0; i < 49; i++)
            bow.update(Collections.<TouchEvent>emptyList(), wall);
        // For 49 updates after the hit, the arrow stays exactly where it stuck.
        assertEquals(stuck, bow.arrowRect);
        bow.update(Collections.<TouchEvent>emptyList(), wall);
        // The 50th update returns the arrow: the head is cleared, and one of the two arrows
        // remains.
        assertEquals(new Rect(), bow.arrowHead);
        assertEquals(1, bow.arrowCount);
        assertFalse(bow.isEnd);
    }

    @Test
    public void bowAimsWithADragFiresOnReleaseAndResetsOffScreen() {
        // Bow takes its arrow count in the constructor and receives the Game on each Update call.
        Bow bow = new Bow(2);
        bow.Update(touch(MotionEvent.ACTION_DOWN, 60, 400), driver.game, noTiles);
        bow.Update(touch(MotionEvent.ACTION_MOVE, 40, 380), driver.game, noTiles);
        assertEquals(84, bow.Arrowpoint.x);
        // The diagonal drag rotates the bow, so BowA no longer equals its starting orgBowA.
        assertFalse(bow.BowA.equals(bow.orgBowA));

        bow.Update(touch(MotionEvent.ACTION_UP, 40, 380), driver.game, noTiles);
        // The release starts the shot and takes Arrowcount from 2 down to 1.
        assertTrue(bow.isshooting);
        assertEquals(1, bow.Arrowcount);
        int left = bow.ArrowRect.left;
        bow.Update(Collections.<TouchEvent>emptyList(), driver.game, noTiles);
        assertTrue(bow.ArrowRect.left > left);

        for (int i = 0; i < 100 && bow.isshooting; i++)
            bow.Update(Collections.<TouchEvent>emptyList(), driver.game, noTiles);
        assertFalse(bow.isshooting);
        // Once the shot is over, the arrow is back at its rest rectangle, 110 by 8 px at (101,
        // 370), and the bow angle is back to orgBowA. One arrow is left, so isEnd stays false.
        assertEquals(new Rect(101, 370, 211, 378), bow.ArrowRect);
        assertEquals(bow.orgBowA, bow.BowA);
        assertFalse(bow.isEnd);
        // Gettouch gives -1 for a press at (300, 400), away from the bow.
        assertEquals(-1, bow.Gettouch(touch(MotionEvent.ACTION_DOWN, 300, 400)));

        Bow level = new Bow(1);
        level.Update(touch(MotionEvent.ACTION_DOWN, 60, 400), driver.game, noTiles);
        level.Update(touch(MotionEvent.ACTION_MOVE, 40, 400), driver.game, noTiles);
        // A straight 20 px pull on a fresh Bow moves ArrowRect.left from its rest x of 101 back to
        // 81.
        assertEquals(81, level.ArrowRect.left);
    }
}
