/*
 * Plays level 1 end to end through GameDriver: opening it from the menus, tapping past Ready,
 * shooting, and tapping away the GameOver screen. The tests check that bestLevel advances only
 * when the score reaches the level's first star. They check that the new value is written both to
 * Assets and to shared preferences, and that it and achFirstShot survive a fresh launch. Pausing,
 * resuming and quitting to the menu are also covered, including that the theme stops on quit.
 */
package com.galvinor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

    private static GameScreen startLevelOne(GameDriver driver) {
        driver.openLevel(1);
        // driver.screen reads the game's current screen by reflection, so the round's state and
        // fields can be inspected between frames.
        GameScreen round = (GameScreen) driver.screen();
        assertEquals(GameScreen.GameState.Ready, round.state);
        assertEquals(10, round.level.star1);
        // A tap in the middle of the Ready screen starts the round.
        driver.tap(400, 240);
        assertEquals(GameScreen.GameState.Running, round.state);
        return round;
    }

    /** Aims 50 degrees down, so the arrow leaves at the bottom left of every balloon. */
    private static void missWithEveryArrowLeft(GameDriver driver, GameScreen round) {
        while (round.state == GameScreen.GameState.Running) {
            // Each pass fires a full 80 px pull aimed 50 px down, and keeps firing until the bow
            // is empty and the round leaves Running.
            driver.shoot(80, -50);
            driver.frames(20);
        }
    }

    private static int storedBestLevel(GameDriver driver) {
        // Reads the saved bestLevel, with 0 as the default if it was never written.
        return driver.game.getFileIO().getSharedPref().getInt("bestLevel", 0);
    }

    @Test
    public void reachingTheFirstStarOpensTheNextLevelAndSurvivesARestart() {
        GameDriver driver = new GameDriver();
        GameScreen round = startLevelOne(driver);

        driver.shoot(80, 0);
        // One shot leaves 2 arrows, so level 1 starts with 3.
        assertEquals(2, round.bow2.arrowCount);
        driver.frames(1);
        // Put a big balloon where the arrow's head is; the next frame pops it.
        Rect head = round.bow2.arrowHead;
        // The offsets 34 and 58 give the centre of a big balloon's lower circle, so the arrow head
        // lands inside that circle.
        Balloon target = new Balloon(driver.game,
                new Point(head.centerX() - 34, head.centerY() - 58), BalloonType.Big);
        round.balloons.balloons.add(target);
        driver.frames(1);
        assertTrue(target.isDestroy);
        // The 60 frames give the popped balloon time to fall and be scored. The first star of
        // level 1 is 10, so 10 or more points unlocks level 2.
        driver.frames(60);
        assertTrue(round.balloons.points >= 10);

        missWithEveryArrowLeft(driver, round);
        assertEquals(GameScreen.GameState.GameOver, round.state);
        // Tapping the GameOver screen saves progress and goes back to the pack picker.
        driver.tap(400, 240);
        assertEquals(LevelClassScreen.class, driver.screen().getClass());
        assertEquals(2, Assets.bestLevel);
        assertEquals(2, storedBestLevel(driver));
        assertTrue(Assets.achFirstShot);

        // A second launch reloads the saved state: bestLevel 2 and the earned badge come back,
        // while badges never earned stay false.
        GameDriver restarted = new GameDriver();
        assertEquals(2, Assets.bestLevel);
        assertTrue(Assets.achFirstShot);
        assertFalse(Assets.achMBShooter);
        assertFalse(Assets.achShadowShooter);
        restarted.tap(275, 417);
        assertEquals(AchievementScreen.class, restarted.screen().getClass());
        Bitmap frame = ReflectionHelpers.getField(restarted.game, "frameBuffer");
        // Each slot is checked at its own sample pixel (75, 20) against the matching badge image.
        // The earned slot at (325, 260) shows achFirstShotImg, and two unearned slots show
        // achQMImg.
        assertEquals(badgeColour(Assets.achFirstShotImg), frame.getPixel(325 + 75, 260 + 20));
        assertEquals(badgeColour(Assets.achQMImg), frame.getPixel(165 + 75, 100 + 20));
        assertEquals(badgeColour(Assets.achQMImg), frame.getPixel(485 + 75, 260 + 20));
    }

    /**
     * Returns the sample pixel (75, 20) of a badge image's bitmap, for comparison with the frame
     * buffer.
     */
    private static int badgeColour(com.droidgame.framework.Image badge) {
        Bitmap bitmap = ReflectionHelpers.getField(badge, "bitmap");
        return bitmap.getPixel(75, 20);
    }

    @Test
    public void missingTheFirstStarKeepsTheNextLevelLocked() {
        GameDriver driver = new GameDriver();
        GameScreen round = startLevelOne(driver);

        missWithEveryArrowLeft(driver, round);
        // All three arrows are spent and nothing was hit.
        assertEquals(0, round.bow2.arrowCount);
        assertEquals(0, round.balloons.points);
        driver.tap(400, 240);
        assertEquals(LevelClassScreen.class, driver.screen().getClass());
        // Below the first star, bestLevel stays at 1 both in memory and in storage.
        assertEquals(1, Assets.bestLevel);
        assertEquals(1, storedBestLevel(driver));
    }

    @Test
    public void backPausesAndPlayResumesAndMainMenuLeavesWithTheThemeStopped() {
        GameDriver driver = new GameDriver();
        GameScreen round = startLevelOne(driver);
        // The theme's own MediaPlayer is read so the test can see whether it is actually playing.
        MediaPlayer theme = ReflectionHelpers.getField(Assets.theme, "mediaPlayer");
        assertTrue(theme.isPlaying());

        driver.back();
        assertEquals(GameScreen.GameState.Paused, round.state);
        // The pause screen's button at (390, 220) resumes the round. After a second back press,
        // the button at (390, 330) quits to the main menu.
        driver.tap(390, 220);
        assertEquals(GameScreen.GameState.Running, round.state);
        driver.back();
        driver.tap(390, 330);
        assertEquals(MainMenuScreen.class, driver.screen().getClass());
        assertFalse(theme.isPlaying());
    }

    @Test
    public void aLevelAboveTheBestDoesNotOpen() {
        GameDriver driver = new GameDriver();
        driver.tap(100, 250);
        driver.tap(150, 240);

        // A tap at (400, 50) hits no level button and leaves the screen unchanged.
        driver.tap(400, 50);
        assertEquals(LevelScreen.class, driver.screen().getClass());
        // The second level's button at (240, 175) stays locked while bestLevel is 1; the first
        // level's button at (80, 175) opens.
        driver.tap(240, 175);
        assertEquals(LevelScreen.class, driver.screen().getClass());
        driver.tap(80, 175);
        assertEquals(GameScreen.class, driver.screen().getClass());
    }
}
