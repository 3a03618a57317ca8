/*
 * Checks the state right after launch: the main menu is showing, and every Image field of Assets
 * plus the fonts and sounds are loaded. It also checks that the mute icon and the back key on the
 * main menu work.
 */
package com.galvinor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.droidgame.framework.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchLoadsEveryAssetAndShowsTheMainMenu() throws Exception {
        GameDriver driver = new GameDriver();

        assertEquals(MainMenuScreen.class, driver.screen().getClass());
        // Reflection walks every public Image field of Assets, so an image that was never loaded
        // fails with its field name.
        for (Field field : Assets.class.getFields())
            if (field.getType() == Image.class)
                assertNotNull(field.getName(), field.get(null));
        assertNotNull(Assets.fontType);
        assertNotNull(Assets.font2Type);
        assertNotNull(Assets.theme);
        assertNotNull(Assets.pop);
        assertEquals(52, Assets.balloonMG.getWidth());
        // A fresh launch with no saved progress unlocks only level 1.
        assertEquals(1, Assets.bestLevel);
    }

    @Test
    public void muteIconTogglesSound() {
        GameDriver driver = new GameDriver();

        driver.tap(750, 370);
        assertTrue(Assets.isMute);
        // A second tap on the same spot turns the sound back on.
        driver.tap(750, 370);
        assertFalse(Assets.isMute);
    }

    @Test
    public void backOnTheMainMenuEndsTheProcess() {
        GameDriver driver = new GameDriver();

        driver.back();
        // Back on the main menu is expected to kill the app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
