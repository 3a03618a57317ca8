/*
 * Loads every image and both fonts the game uses into the static fields of Assets, resets the
 * level, pack and mute state, reads saved data and then moves to the main menu. All the work
 * happens in the first update call, which ends by replacing this screen, so loading runs once for
 * each LoadingScreen. Other screens read these Assets fields directly, so they must be created
 * only after this update has finished.
 */
package com.galvinor.game;

import android.graphics.Typeface;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Graphics.ImageFormat;
import com.droidgame.framework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // Every bitmap is loaded as ARGB4444, which uses 16 bits per pixel and so gives up colour
        // depth to save memory.
        Graphics g = game.getGraphics();

        // Paths are relative to the app's assets, and the folder name ballons must match the asset
        // directory exactly.
        Assets.balloonBR = g.newImage("ballons/balloonBR.png", ImageFormat.ARGB4444);
        Assets.balloonBB = g.newImage("ballons/balloonBB.png", ImageFormat.ARGB4444);
        Assets.balloonBY = g.newImage("ballons/balloonBY.png", ImageFormat.ARGB4444);
        Assets.balloonBG = g.newImage("ballons/balloonBG.png", ImageFormat.ARGB4444);
        Assets.balloonMR = g.newImage("ballons/balloonMR.png", ImageFormat.ARGB4444);
        Assets.balloonMB = g.newImage("ballons/balloonMB.png", ImageFormat.ARGB4444);
        Assets.balloonMY = g.newImage("ballons/balloonMY.png", ImageFormat.ARGB4444);
        Assets.balloonMG = g.newImage("ballons/balloonMG.png", ImageFormat.ARGB4444);
        Assets.balloonSR = g.newImage("ballons/balloonSR.png", ImageFormat.ARGB4444);
        Assets.balloonSB = g.newImage("ballons/balloonSB.png", ImageFormat.ARGB4444);
        Assets.balloonSY = g.newImage("ballons/balloonSY.png", ImageFormat.ARGB4444);
        Assets.balloonSG = g.newImage("ballons/balloonSG.png", ImageFormat.ARGB4444);
        Assets.dballoonR = g.newImage("ballons/dballoonR.png", ImageFormat.ARGB4444);
        Assets.dballoonB = g.newImage("ballons/dballoonB.png", ImageFormat.ARGB4444);
        Assets.dballoonY = g.newImage("ballons/dballoonY.png", ImageFormat.ARGB4444);
        Assets.dballoonG = g.newImage("ballons/dballoonG.png", ImageFormat.ARGB4444);
        Assets.woodPlatform = g.newImage("platforms/woodPlatform.png", ImageFormat.ARGB4444);
        Assets.windPlatform = g.newImage("platforms/windPlatform.png", ImageFormat.ARGB4444);
        Assets.stonePlatform = g.newImage("platforms/stonePlatform.png", ImageFormat.ARGB4444);
        Assets.spike = g.newImage("platforms/spike.png", ImageFormat.ARGB4444);
        Assets.windSheet = g.newImage("windSheet.png", ImageFormat.ARGB4444);
        Assets.easyPack = g.newImage("easyPack.png", ImageFormat.ARGB4444);
        Assets.mediumPack = g.newImage("mediumPack.png", ImageFormat.ARGB4444);
        Assets.hardPack = g.newImage("hardPack.png", ImageFormat.ARGB4444);
        Assets.Bow = g.newImage("bow.png", ImageFormat.ARGB4444);
        Assets.Arrow = g.newImage("arrow.png", ImageFormat.ARGB4444);
        Assets.starBig = g.newImage("starBig.png", ImageFormat.ARGB4444);
        Assets.pauseScreen = g.newImage("pauseScreen.png", ImageFormat.ARGB4444);
        Assets.readyScreen = g.newImage("readyScreen.png", ImageFormat.ARGB4444);
        Assets.helpScreen = g.newImage("helpScreen.png", ImageFormat.ARGB4444);
        Assets.menuScreen = g.newImage("menuScreen.png", ImageFormat.ARGB4444);
        Assets.mute1 = g.newImage("mute1.png", ImageFormat.ARGB4444);
        Assets.mute2 = g.newImage("mute2.png", ImageFormat.ARGB4444);
        Assets.achBBShooterImg = g.newImage("achievements/achBBShooter.png", ImageFormat.ARGB4444);
        Assets.achMBShooterImg = g.newImage("achievements/achMBShooter.png", ImageFormat.ARGB4444);
        Assets.achSBShooterImg = g.newImage("achievements/achSBShooter.png", ImageFormat.ARGB4444);
        Assets.achRedHunterImg = g.newImage("achievements/achRedHunter.png", ImageFormat.ARGB4444);
        Assets.achBlueHunterImg = g.newImage("achievements/achBlueHunter.png", ImageFormat.ARGB4444);
        Assets.achYellowHunterImg = g.newImage("achievements/achYellowHunter.png", ImageFormat.ARGB4444);
        Assets.achGreenHunterImg = g.newImage("achievements/achGreenHunter.png", ImageFormat.ARGB4444);
        Assets.achSharpshooterImg = g.newImage("achievements/achSharpshooter.png", ImageFormat.ARGB4444);
        Assets.achShadowShooterImg = g.newImage("achievements/achShadowShooter.png", ImageFormat.ARGB4444);
        Assets.achFirstShotImg = g.newImage("achievements/achFirstShot.png", ImageFormat.ARGB4444);
        Assets.achQMImg = g.newImage("achievements/achQM.png", ImageFormat.ARGB4444);
        Assets.okButton = g.newImage("buttons/okButton.png", ImageFormat.ARGB4444);
        Assets.levelButton = g.newImage("buttons/levelButton.png", ImageFormat.ARGB4444);
        // Both typefaces come from the asset manager exposed by the game's FileIO. The upper-case
        // extension in font2.TTF must match the file name, because asset lookup is case-sensitive.
        Assets.fontType = Typeface.createFromAsset(game.getFileIO().getAssets(), "font.ttf");
        Assets.font2Type = Typeface.createFromAsset(game.getFileIO().getAssets(), "font2.TTF");

        // The three wallpapers are loaded like the other images, into their own Assets fields.
        Assets.wallpaper1=g.newImage("wallpaper/wall1.png", ImageFormat.ARGB4444);
        Assets.wallpaper2=g.newImage("wallpaper/wall2.png", ImageFormat.ARGB4444);
        Assets.wallpaper3=g.newImage("wallpaper/wall3.png", ImageFormat.ARGB4444);

        // These defaults are assigned before loadData runs, so anything loadData stores in these
        // fields replaces them.
        Assets.currentLevel = 1;
        Assets.currentLevelPack = 1;
        Assets.isMute=false;
        Assets.loadData(this.game);
        // Switching screens ends the loading. MainMenuScreen draws menuScreen, mute1 and mute2,
        // all of which are loaded above.
        game.setScreen(new MainMenuScreen(game));
    }

    /**
     * No loading view is drawn.
     */
    @Override
    public void paint(float deltaTime) {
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

    /**
     * The back key is ignored while assets load.
     */
    @Override
    public void backButton() {

    }
}
