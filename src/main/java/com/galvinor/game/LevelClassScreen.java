package com.galvinor.game;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;
import com.droidgame.framework.Screen;

import java.util.List;

/**
 * Level pack picker: three 200x150 pack buttons in a row at y 165, starting at x 50, 300 and
 * 550. A released touch on one picks pack 1, 2 or 3 and opens LevelScreen.
 */
public class LevelClassScreen extends Screen {

    public LevelClassScreen(Game game) {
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
                if (event.x > 50 && event.x < 250 && event.y > 165 && event.y < 315) {
                    Assets.currentLevelPack = 1;
                    game.setScreen(new LevelScreen(game));
                } else if (event.x > 300 && event.x < 500 && event.y > 165 && event.y < 315) {
                    Assets.currentLevelPack = 2;
                    game.setScreen(new LevelScreen(game));
                } else if (event.x > 550 && event.x < 750 && event.y > 165 && event.y < 315) {
                    Assets.currentLevelPack = 3;
                    game.setScreen(new LevelScreen(game));
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.readyScreen, 0, 0);
        // The same corners as the touch boxes in update.
        g.drawImage(Assets.easyPack, 50, 165);
        g.drawImage(Assets.mediumPack, 300, 165);
        g.drawImage(Assets.hardPack, 550, 165);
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
