/*
 * Displays the help picture with an OK button drawn over it. It returns to MainMenuScreen on a
 * released touch inside that button or on the back key. update reacts only to TOUCH_UP events, so
 * pressing or dragging inside the button does nothing until the finger lifts.
 */
package com.galvinor.game;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;
import com.droidgame.framework.Screen;

import java.util.List;

/**
 * Shows the help image. The 150x70 OK button at x 620, y 390 returns to the main menu.
 */
public class HelpScreen extends Screen {

    public HelpScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> events = game.getInput().getTouchEvents();
        int len = events.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = events.get(i);
            // touch released
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // The bounds are strict, so a touch exactly on an edge (x 620 or 770, y 390 or
                // 460) is ignored. The far edges are 620 + 150 and 390 + 70, which match the OK
                // image drawn in paint.
                if (event.x > 620 && event.x < 770 && event.y > 390 && event.y < 460) {
                    game.setScreen(new MainMenuScreen(game));
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.helpScreen, 0, 0);
        g.drawImage(Assets.okButton, 620, 390);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {
        game.setScreen(new MainMenuScreen(game));
    }
}
