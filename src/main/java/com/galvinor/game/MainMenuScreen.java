/*
 * Shows the main menu. A released touch opens the level pack chooser, help or achievements, and a
 * tap on the bottom-right icon toggles Assets.isMute, which paint shows by drawing mute2 or mute1.
 */
package com.galvinor.game;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;
import com.droidgame.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
    /**
     * Layout coordinates assume an 800x480 screen, and the position of the mute icon is computed
     * from these two values.
     */
    private int screenWidth = 800;
    private int screenHeight = 480;

    public MainMenuScreen(Game game) {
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

                // The menu boxes are open intervals, and only the first match switches screen. The
                // mute check below still runs for the same touch.
                if (event.x > 20 && event.x < 180 && event.y > 225 && event.y < 275) {
                    game.setScreen(new LevelClassScreen(game));
                } else if (event.x > 20 && event.x < 180 && event.y > 305 && event.y < 365) {
                    game.setScreen(new HelpScreen(game));
                } else if (event.x > 20 && event.x < 530 && event.y > 390 && event.y < 445) {
                    game.setScreen(new AchievementScreen(game));
                }

                // The mute box has no right or bottom limit, so it reaches from the icon's
                // top-left corner to the screen edge. It always uses mute2's size, which matches
                // where paint draws either image, and each release inside it flips isMute once.
                if (event.x > screenWidth - Assets.mute2.getWidth() - 10 && event.y > screenHeight - Assets.mute2.getHeight() - 80) {
                    if (Assets.isMute) {
                        Assets.isMute = false;
                    } else {
                        Assets.isMute = true;
                    }
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawImage(Assets.menuScreen, 0, 0);

        if (Assets.isMute)
            g.drawImage(Assets.mute2, screenWidth - Assets.mute2.getWidth() - 10, screenHeight - Assets.mute2.getHeight() - 80);
        else
            g.drawImage(Assets.mute1, screenWidth - Assets.mute2.getWidth() - 10, screenHeight - Assets.mute2.getHeight() - 80);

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
        // Pressing back on the main menu ends the whole process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
