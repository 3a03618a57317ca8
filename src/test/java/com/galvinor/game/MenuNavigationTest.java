/*
 * Walks the menus with real taps and back presses. It covers the main menu to the pack picker to a
 * pack's levels, the picker's dead zones, and the help screen's OK button and back key.
 */
package com.galvinor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    @Test
    public void playOpensThePackPickerAndMediumOpensItsLevels() {
        GameDriver driver = new GameDriver();

        driver.tap(100, 250);
        assertEquals(LevelClassScreen.class, driver.screen().getClass());
        // (400, 240) lies inside the middle pack button, x 300 to 500 and y 165 to 315, which
        // selects pack 2.
        driver.tap(400, 240);
        assertEquals(LevelScreen.class, driver.screen().getClass());
        assertEquals(2, Assets.currentLevelPack);

        // Back from the level list returns to the picker, and back from the picker returns to the
        // main menu.
        driver.back();
        assertEquals(LevelClassScreen.class, driver.screen().getClass());
        driver.back();
        assertEquals(MainMenuScreen.class, driver.screen().getClass());
    }

    @Test
    public void touchesOutsideThePackButtonsStayOnThePicker() {
        GameDriver driver = new GameDriver();
        driver.tap(100, 250);

        // (275, 240) falls in the gap between the first and second pack buttons. (400, 100) and
        // (400, 400) are above and below the row.
        driver.tap(275, 240);
        driver.tap(400, 100);
        driver.tap(400, 400);
        assertEquals(LevelClassScreen.class, driver.screen().getClass());
        assertEquals(1, Assets.currentLevelPack);
    }

    @Test
    public void helpReturnsToTheMainMenuOnOkOnly() {
        GameDriver driver = new GameDriver();

        driver.tap(100, 335);
        assertEquals(HelpScreen.class, driver.screen().getClass());
        driver.tap(100, 100);
        assertEquals(HelpScreen.class, driver.screen().getClass());
        // (700, 420) is inside the OK button, x 620 to 770 and y 390 to 460; (100, 100) is not.
        driver.tap(700, 420);
        assertEquals(MainMenuScreen.class, driver.screen().getClass());

        driver.tap(100, 335);
        driver.back();
        assertEquals(MainMenuScreen.class, driver.screen().getClass());
    }
}
