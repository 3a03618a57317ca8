/*
 * Exercises balloon physics against tiles, arrows, wind and other balloons, using hand-placed
 * Tile, Wind and Balloon objects. Balloons.update moves every balloon in its list, drops the ones
 * that have fallen or left the top, and adds points for popped ones only. Balloon.update moves one
 * balloon, given the list of balloons around it. Tile positions are grid cells of 16 px squares,
 * so cell (20, 10) covers pixels (320, 160) to (336, 176).
 */
package com.galvinor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BalloonTest {

    @Test
    public void ellipsesHitWhenTheirCirclesOverlap() {
        Game game = new GameDriver().game;
        Balloon other = new Balloon(game, new Point(100, 100), BalloonType.Big);
        // The other balloon's collision position is set by hand to match its placement before the
        // check.
        other.ellipseCollision.balloonPosition = new Point(100, 100);
        EllipseCollision big = new EllipseCollision(BalloonType.Big);

        // Upper circles (34 + 34) still overlap 60 px apart, not 70 px apart.
        assertTrue(big.balloonCollision(new Point(160, 100), other));
        assertFalse(big.balloonCollision(new Point(170, 100), other));

        // Only a corner inside a circle counts: the lower circle of a big balloon at (0, 0) is
        // centred at (34, 58) with radius 26.
        assertTrue(big.platformCollision(new Point(0, 0), new Tile(new Point(2, 4), 1)));
        // Tile (2, 4) has its corner (32, 64) about 6.3 px from the circle centre (34, 58), well
        // inside the radius of 26. Every corner of tile (6, 8), from (96, 128) outward, is far
        // outside.
        assertFalse(big.platformCollision(new Point(0, 0), new Tile(new Point(6, 8), 1)));
        // Every corner of the arrow rectangle (30, 55)-(36, 61) lies within 6 px of the lower
        // circle's centre. Shifted 50 px right, the nearest corner is 46 px from the centre, which
        // is beyond the radius of 26.
        assertTrue(big.arrowCollision(new Point(0, 0), new Rect(30, 55, 36, 61)));
        assertFalse(big.arrowCollision(new Point(0, 0), new Rect(80, 55, 86, 61)));
    }

    @Test
    public void aSpikePopsABalloonWhichScoresByItsSizeOnceItHasFallen() {
        Game game = new GameDriver().game;
        // The bow is built with 1 arrow because update needs one; it is never shot in this test.
        Bow2 bow2 = new Bow2(game, 1);
        // A spike tile (code 3) covers pixels (320, 160)-(336, 176). The test expects the first
        // update to pop a balloon of every size placed at (310, 150).
        List<Tile> spikes = Collections.singletonList(new Tile(new Point(20, 10), 3));
        // These are the expected points per balloon type, indexed by the type's ordinal in
        // BalloonType declaration order.
        int[] scores = { 10, 20, 30 };
        for (BalloonType type : BalloonType.values()) {
            Balloons balloons = new Balloons(game, new Point(0, 1));
            Balloon balloon = new Balloon(game, new Point(310, 150), type);
            balloons.balloons.add(balloon);

            // A spike pop sets isDestroy without arrowDestroy, so it does not count as an arrow
            // hit.
            balloons.update(spikes, new ArrayList<Wind>(), bow2);
            assertTrue(balloon.isDestroy);
            assertFalse(balloon.arrowDestroy);
            // After these extra updates the popped balloon has left the list, and points hold
            // exactly the score for that size.
            for (int i = 0; i < 100; i++)
                balloons.update(spikes, new ArrayList<Wind>(), bow2);
            assertFalse(balloons.balloons.contains(balloon));
            assertEquals(scores[type.ordinal()], balloons.points);
        }
    }

    @Test
    public void aBalloonLeavingTheTopScoresNothing() {
        Game game = new GameDriver().game;
        Balloons balloons = new Balloons(game, new Point(0, 1));
        // The balloon starts at y -80, above the screen. It is never popped, so it is dropped
        // within two updates without adding any points.
        Balloon balloon = new Balloon(game, new Point(400, -80), BalloonType.Small);
        balloons.balloons.add(balloon);

        balloons.update(new ArrayList<Tile>(), new ArrayList<Wind>(), new Bow2(game, 1));
        balloons.update(new ArrayList<Tile>(), new ArrayList<Wind>(), new Bow2(game, 1));
        assertFalse(balloons.balloons.contains(balloon));
        assertEquals(0, balloons.points);
    }

    @Test
    public void aBalloonSlidesAroundAPlatformAndDriftsInWind() {
        Game game = new GameDriver().game;
        Bow2 bow2 = new Bow2(game, 1);
        List<Tile> platform = new ArrayList<Tile>();
        for (int column = 20; column < 24; column++)
            platform.add(new Tile(new Point(column, 10), 1));
        // The four wood tiles span x 320 to 384 at y 160 to 176, and the big balloon starts 1 px
        // below their underside.
        Balloon balloon = new Balloon(game, new Point(330, 177), BalloonType.Big);

        balloon.update(Arrays.asList(balloon), platform, new ArrayList<Wind>(), bow2);
        // top is recorded after one update and serves as the baseline for the climb checked below.
        int top = balloon.rectangle.top;
        for (int i = 0; i < 60; i++)
            balloon.update(Arrays.asList(balloon), platform, new ArrayList<Wind>(), bow2);
        // After 60 more updates the balloon has slid past the platform's right edge at x 384 and
        // risen. Wood tiles do not pop it.
        assertTrue(balloon.rectangle.left >= 384);
        assertTrue(balloon.rectangle.top < top);
        assertFalse(balloon.isDestroy);

        // A tile corner sits inside the upper circle, up and to the left, and is still inside
        // one pixel to either side; two pixels to the right clear it.
        Balloon wedged = new Balloon(game, new Point(328, 171), BalloonType.Small);
        List<Tile> corner = Collections.singletonList(new Tile(new Point(20, 10), 1));
        for (int i = 0; i < 30; i++)
            wedged.update(Arrays.asList(wedged), corner, new ArrayList<Wind>(), bow2);
        // Within 30 updates the balloon works its way right and up off the corner instead of
        // staying stuck.
        assertTrue(wedged.rectangle.left > 328);
        assertTrue(wedged.rectangle.top < 171);

        Balloon drifting = new Balloon(game, new Point(100, 300), BalloonType.Small);
        // The wind blows right from (0, 310) with no tiles to cut it. Its 16 px band, y 310 to
        // 326, overlaps the small balloon placed at y 300.
        List<Wind> wind = Arrays.asList(new Wind(new Point(0, 310), 200, true, new ArrayList<Tile>()));
        drifting.update(Arrays.asList(drifting), new ArrayList<Tile>(), wind, bow2);
        drifting.update(Arrays.asList(drifting), new ArrayList<Tile>(), wind, bow2);
        assertEquals(103, drifting.rectangle.left);
    }
}
