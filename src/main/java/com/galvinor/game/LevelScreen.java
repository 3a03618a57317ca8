/*
 * Shows a ten-button level picker for the pack held in Assets.currentLevelPack and starts the
 * level the player picks. update maps each released touch to a level number on a five-by-two grid,
 * writes it into Assets.currentLevel and opens GameScreen when that number does not exceed
 * Assets.bestLevel. paint draws the same grid and colours each number green when it can be opened
 * and red when it cannot. Both methods read the static state in Assets, and the touch boxes in
 * update must stay in step with the image positions in paint. The back button returns to
 * LevelClassScreen.
 */
package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;
import com.droidgame.framework.Screen;

import java.util.List;

public class LevelScreen extends Screen {
    /**
     * Red text paint, used for the pack title and for level numbers above bestLevel; its settings
     * are applied in the constructor.
     */
    Paint paint = new Paint();
    /**
     * Green text paint, used for level numbers up to bestLevel, which are the ones update will
     * open.
     */
    Paint paint2;

    public LevelScreen(Game game) {
        super(game);
        paint.setTextSize(70);
        // Assets.fontType is read only once, here, so this screen must be built after
        // LoadingScreen has filled that field; assigning a new Typeface to the field later does
        // not change this Paint.
        paint.setTypeface(Assets.fontType);
        // CENTER alignment makes the x passed to drawString the middle of the text, which is why
        // paint places each label at the button's left edge plus 75.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);

        paint2 = new Paint();
        paint2.setTextSize(70);
        paint2.setTypeface(Assets.fontType);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.GREEN);
    }

    @Override
    public void update(float deltaTime) {
        // Every event in the batch is examined in order, and only TOUCH_UP events have an effect.
        List<Input.TouchEvent> events = game.getInput().getTouchEvents();
        int len = events.size();

        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = events.get(i);
            // touch released
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // currentLevel is set to 0 as a "no button hit" marker, and the old value is kept
                // in storedLevel so that a miss can be undone below.
                int storedLevel = Assets.currentLevel;
                Assets.currentLevel = 0;

                // Each button is an open 150x150 box that matches a levelButton drawn in paint. A
                // touch exactly on an edge, or in the 10-pixel gaps between buttons, hits nothing.
                // The boxes do not overlap, so at most one branch assigns a level per event.
                if (event.x > 5 && event.x < 155 && event.y > 100 && event.y < 250) {

                    // The level number is (pack - 1) * 10 + position, where position runs 1 to 5
                    // on the top row and 6 to 10 on the bottom row. A pack outside 1 to 3 assigns
                    // nothing, and the marker stays 0.
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 1;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 11;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 21;
                }
                if (event.x > 165 && event.x < 315 && event.y > 100 && event.y < 250) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 2;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 12;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 22;
                }
                if (event.x > 325 && event.x < 475 && event.y > 100 && event.y < 250) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 3;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 13;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 23;
                }
                if (event.x > 485 && event.x < 635 && event.y > 100 && event.y < 250) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 4;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 14;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 24;
                }
                if (event.x > 645 && event.x < 795 && event.y > 100 && event.y < 250) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 5;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 15;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 25;
                }

                // The bottom row uses the same columns, with y between 260 and 410. For example,
                // in pack 2 a touch at (400, 300) lands in the third column here, so position 8
                // gives level 18.
                if (event.x > 5 && event.x < 155 && event.y > 260 && event.y < 410) {

                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 6;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 16;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 26;
                }
                if (event.x > 165 && event.x < 315 && event.y > 260 && event.y < 410) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 7;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 17;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 27;
                }
                if (event.x > 325 && event.x < 475 && event.y > 260 && event.y < 410) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 8;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 18;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 28;
                }
                if (event.x > 485 && event.x < 635 && event.y > 260 && event.y < 410) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 9;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 19;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 29;
                }
                if (event.x > 645 && event.x < 795 && event.y > 260 && event.y < 410) {
                    if (Assets.currentLevelPack == 1)
                        Assets.currentLevel = 10;
                    else if (Assets.currentLevelPack == 2)
                        Assets.currentLevel = 20;
                    else if (Assets.currentLevelPack == 3)
                        Assets.currentLevel = 30;
                }

                // Only a level no higher than bestLevel opens GameScreen. Picking a higher one
                // still stores it in currentLevel but stays on this screen. A touch on no button
                // keeps the stored level and opens nothing.
                if (Assets.currentLevel == 0)
                    Assets.currentLevel = storedLevel;
                else if (Assets.currentLevel <= Assets.bestLevel) {
                    game.setScreen(new GameScreen(game));
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        // The background is drawn first so that the title, buttons and numbers are layered over
        // it.
        Graphics g = game.getGraphics();
        g.drawImage(Assets.readyScreen, 0, 0);
        // The title is centred at x = 400. A pack outside 1 to 3 gets no title, and it also gets
        // no numbers further down, only blank buttons.
        if (Assets.currentLevelPack == 1)
            g.drawString("Easy Level Pack", 400, 70, paint);
        else if (Assets.currentLevelPack == 2)
            g.drawString("Medium Level Pack", 400, 70, paint);
        else if (Assets.currentLevelPack == 3)
            g.drawString("Hard Level Pack", 400, 70, paint);

        // The ten button images sit at the same top-left corners where the touch boxes in update
        // begin, so moving one image means moving its box too.
        g.drawImage(Assets.levelButton, 5, 100);
        g.drawImage(Assets.levelButton, 165, 100);
        g.drawImage(Assets.levelButton, 325, 100);
        g.drawImage(Assets.levelButton, 485, 100);
        g.drawImage(Assets.levelButton, 645, 100);

        g.drawImage(Assets.levelButton, 5, 260);
        g.drawImage(Assets.levelButton, 165, 260);
        g.drawImage(Assets.levelButton, 325, 260);
        g.drawImage(Assets.levelButton, 485, 260);
        g.drawImage(Assets.levelButton, 645, 260);

        // Each label is centred at button x + 75, with baselines at 190 and 350, and is green when
        // bestLevel is at least its number. For example, with bestLevel 13 in pack 1, all of 1 to
        // 10 are green.
        if (Assets.currentLevelPack == 1) {


            if (Assets.bestLevel >= 1)
                g.drawString("1", 80, 190, paint2);
            else
                g.drawString("1", 80, 190, paint);

            if (Assets.bestLevel >= 2)
                g.drawString("2", 240, 190, paint2);
            else
                g.drawString("2", 240, 190, paint);

            if (Assets.bestLevel >= 3)
                g.drawString("3", 400, 190, paint2);
            else
                g.drawString("3", 400, 190, paint);

            if (Assets.bestLevel >= 4)
                g.drawString("4", 560, 190, paint2);
            else
                g.drawString("4", 560, 190, paint);

            if (Assets.bestLevel >= 5)
                g.drawString("5", 720, 190, paint2);
            else
                g.drawString("5", 720, 190, paint);


            if (Assets.bestLevel >= 6)
                g.drawString("6", 80, 350, paint2);
            else
                g.drawString("6", 80, 350, paint);

            if (Assets.bestLevel >= 7)
                g.drawString("7", 240, 350, paint2);
            else
                g.drawString("7", 240, 350, paint);

            if (Assets.bestLevel >= 8)
                g.drawString("8", 400, 350, paint2);
            else
                g.drawString("8", 400, 350, paint);

            if (Assets.bestLevel >= 9)
                g.drawString("9", 560, 350, paint2);
            else
                g.drawString("9", 560, 350, paint);

            if (Assets.bestLevel >= 10)
                g.drawString("10", 720, 350, paint2);
            else
                g.drawString("10", 720, 350, paint);
        } else if (Assets.currentLevelPack == 2) {


            // Pack 2 uses the same positions for levels 11 to 20. With bestLevel 13, levels 11 to
            // 13 are drawn green and 14 to 20 red.
            if (Assets.bestLevel >= 11)
                g.drawString("11", 80, 190, paint2);
            else
                g.drawString("11", 80, 190, paint);

            if (Assets.bestLevel >= 12)
                g.drawString("12", 240, 190, paint2);
            else
                g.drawString("12", 240, 190, paint);

            if (Assets.bestLevel >= 13)
                g.drawString("13", 400, 190, paint2);
            else
                g.drawString("13", 400, 190, paint);

            if (Assets.bestLevel >= 14)
                g.drawString("14", 560, 190, paint2);
            else
                g.drawString("14", 560, 190, paint);

            if (Assets.bestLevel >= 15)
                g.drawString("15", 720, 190, paint2);
            else
                g.drawString("15", 720, 190, paint);


            if (Assets.bestLevel >= 16)
                g.drawString("16", 80, 350, paint2);
            else
                g.drawString("16", 80, 350, paint);

            if (Assets.bestLevel >= 17)
                g.drawString("17", 240, 350, paint2);
            else
                g.drawString("17", 240, 350, paint);

            if (Assets.bestLevel >= 18)
                g.drawString("18", 400, 350, paint2);
            else
                g.drawString("18", 400, 350, paint);

            if (Assets.bestLevel >= 19)
                g.drawString("19", 560, 350, paint2);
            else
                g.drawString("19", 560, 350, paint);

            if (Assets.bestLevel >= 20)
                g.drawString("20", 720, 350, paint2);
            else
                g.drawString("20", 720, 350, paint);
        } else if (Assets.currentLevelPack == 3) {


            // Pack 3 uses the same positions for levels 21 to 30.
            if (Assets.bestLevel >= 21)
                g.drawString("21", 80, 190, paint2);
            else
                g.drawString("21", 80, 190, paint);

            if (Assets.bestLevel >= 22)
                g.drawString("22", 240, 190, paint2);
            else
                g.drawString("22", 240, 190, paint);

            if (Assets.bestLevel >= 23)
                g.drawString("23", 400, 190, paint2);
            else
                g.drawString("23", 400, 190, paint);

            if (Assets.bestLevel >= 24)
                g.drawString("24", 560, 190, paint2);
            else
                g.drawString("24", 560, 190, paint);

            if (Assets.bestLevel >= 25)
                g.drawString("25", 720, 190, paint2);
            else
                g.drawString("25", 720, 190, paint);


            if (Assets.bestLevel >= 26)
                g.drawString("26", 80, 350, paint2);
            else
                g.drawString("26", 80, 350, paint);

            if (Assets.bestLevel >= 27)
                g.drawString("27", 240, 350, paint2);
            else
                g.drawString("27", 240, 350, paint);

            if (Assets.bestLevel >= 28)
                g.drawString("28", 400, 350, paint2);
            else
                g.drawString("28", 400, 350, paint);

            if (Assets.bestLevel >= 29)
                g.drawString("29", 560, 350, paint2);
            else
                g.drawString("29", 560, 350, paint);

            if (Assets.bestLevel >= 30)
                g.drawString("30", 720, 350, paint2);
            else
                g.drawString("30", 720, 350, paint);
        }
    }

    /**
     * The lifecycle hooks do nothing, because the screen holds no state beyond its two Paint
     * objects.
     */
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
        // The back key changes screen but leaves Assets.currentLevel and currentLevelPack as they
        // are.
        game.setScreen(new LevelClassScreen(game));
    }
}
