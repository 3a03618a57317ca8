/*
 * Checks how Achievement turns one round's popped balloons into badge flags in Assets. update
 * receives a balloon list and the number of arrows still left, and getAchivements writes the
 * flags. The flags are static fields of Assets, so a flag stored earlier in the same test stays
 * visible to later Achievement instances.
 */
package com.galvinor.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.droidgame.framework.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    private final Game game = new GameDriver().game;

    /**
     * Builds a balloon at (300, 300) that is marked as popped by an arrow. Its colour is set so
     * the colour badge under test is known.
     */
    private Balloon arrowPopped(BalloonType type, BalloonColor color) {
        Balloon balloon = new Balloon(game, new Point(300, 300), type);
        balloon.color = color;
        balloon.arrowDestroy = true;
        return balloon;
    }

    @Test
    public void aHitWithTheFirstArrowStoresItsSizeColourAndFirstShot() {
        Achievement round = new Achievement(game, 3);
        // The second argument is the count of arrows left. With 3 arrows and 2 left, the hit came
        // from the first arrow, and the test expects that to earn achFirstShot.
        round.update(Arrays.asList(arrowPopped(BalloonType.Big, BalloonColor.Red)), 2);
        round.getAchivements();

        assertTrue(Assets.achBBShooter);
        assertTrue(Assets.achRedHunter);
        assertTrue(Assets.achFirstShot);
        assertFalse(Assets.achMBShooter);
        assertFalse(Assets.achBlueHunter);
        assertFalse(Assets.achShadowShooter);
        assertFalse(Assets.achSharpshooter);
    }

    @Test
    public void storedBadgesStayAndSharpshooterNeedsAHitForEveryArrow() {
        // The flag is set by hand before the round to show that getAchivements keeps a flag that
        // is already true instead of clearing it.
        Assets.achBBShooter = true;
        Achievement round = new Achievement(game, 2);
        round.update(Arrays.asList(arrowPopped(BalloonType.Small, BalloonColor.Green)), 1);
        // A second update with no balloons and 0 arrows left ends the round. One hit from two
        // arrows is not enough for achSharpshooter.
        round.update(new ArrayList<Balloon>(), 0);
        round.getAchivements();
        assertTrue(Assets.achBBShooter);
        assertTrue(Assets.achSBShooter);
        assertTrue(Assets.achGreenHunter);
        assertFalse(Assets.achSharpshooter);

        Achievement perfect = new Achievement(game, 1);
        // One arrow, one hit and none left means every arrow hit, so both achSharpshooter and
        // achFirstShot are expected.
        perfect.update(Arrays.asList(arrowPopped(BalloonType.Medium, BalloonColor.Blue)), 0);
        perfect.getAchivements();
        assertTrue(Assets.achSharpshooter);
        assertTrue(Assets.achFirstShot);

        Achievement after = new Achievement(game, 2);
        Balloon popped = arrowPopped(BalloonType.Big, BalloonColor.Red);
        after.update(Arrays.asList(popped), 1);
        // update is expected to clear arrowDestroy on a balloon it has counted.
        assertFalse(popped.arrowDestroy);
        after.getAchivements();
        assertFalse(Assets.achShadowShooter);
    }

    @Test
    public void aRoundWithoutArrowHitsStoresOnlyShadowShooter() {
        Achievement round = new Achievement(game, 3);
        Balloon spiked = new Balloon(game, new Point(300, 300), BalloonType.Big);
        // The balloon is popped by something other than an arrow: isDestroy is set but
        // arrowDestroy is not.
        spiked.isDestroy = true;
        round.update(Arrays.asList(spiked), 0);
        round.getAchivements();

        assertTrue(Assets.achShadowShooter);
        assertFalse(Assets.achBBShooter);
        assertFalse(Assets.achRedHunter);
        assertFalse(Assets.achFirstShot);

        Achievement late = new Achievement(game, 3);
        late.update(Arrays.asList(arrowPopped(BalloonType.Big, BalloonColor.Red)), 1);
        late.getAchivements();
        // A hit that came when only 1 of 3 arrows was left earns no achFirstShot, while
        // achShadowShooter from the first round stays true.
        assertFalse(Assets.achFirstShot);
        assertTrue(Assets.achShadowShooter);
    }
}
