/*
 * Holds the game's shared static state: images, audio, level progress and the ten achievement
 * flags, which screens and Achievement use without an instance. load creates the theme music and
 * the pop sound from the game's audio. loadData and saveData move the flags and bestLevel to and
 * from SharedPreferences under matching keys. Image fields stay null until assigned, since load
 * sets only audio.
 */
package com.galvinor.game;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.droidgame.framework.Game;
import com.droidgame.framework.Image;
import com.droidgame.framework.Music;
import com.droidgame.framework.Sound;

public class Assets
{
	public static Image menuScreen;
	public static Image levelButton;
	public static Image okButton;
	public static Image pauseScreen;
	public static Image wallpaper1;
	public static Image wallpaper2;
	public static Image wallpaper3;
	public static Image helpScreen;
	public static Image mute1, mute2;
	/**
	 * Starts unmuted on every launch, because it is not among the persisted values.
	 */
	public static boolean isMute = false;
	public static Image spike;

	public static Image balloonBB, balloonMB, balloonSB;
	public static Image balloonBR, balloonMR, balloonSR;
	public static Image balloonBG, balloonMG, balloonSG;
	public static Image balloonBY, balloonMY, balloonSY;
	public static Image dballoonR, dballoonG, dballoonB, dballoonY;
	public static Image stonePlatform;
	public static Image woodPlatform;
	public static Image windPlatform;
	public static Image windSheet;
	public static Image Bow;
	public static Image Arrow;
	public static Image readyScreen;
	public static Image starBig;
	public static Image easyPack, mediumPack, hardPack;

	public static Music theme;
	public static Sound pop;
	/**
	 * Starts at the first pack index. Neither this nor currentLevel is persisted.
	 */
	public static int currentLevelPack=0;
	public static int currentLevel;

	public static Typeface fontType;
	public static Typeface font2Type;

	/**
	 * True means earned. Achievement skips its checks for true flags and only ever turns false
	 * ones true. AchievementScreen chooses the badge or the placeholder from them.
	 */
	public static boolean achBBShooter = false;
	public static boolean achMBShooter = false;
	public static boolean achSBShooter = false;
	public static boolean achRedHunter = false;
	public static boolean achBlueHunter = false;
	public static boolean achYellowHunter = false;
	public static boolean achGreenHunter = false;
	public static boolean achSharpshooter = false;
	public static boolean achShadowShooter = false;
	public static boolean achFirstShot = false;

	public static Image achBBShooterImg;
	public static Image achMBShooterImg;
	public static Image achSBShooterImg;
	public static Image achRedHunterImg;
	public static Image achBlueHunterImg;
	public static Image achYellowHunterImg;
	public static Image achGreenHunterImg;
	public static Image achSharpshooterImg;
	public static Image achShadowShooterImg;
	public static Image achFirstShotImg;
	public static Image achQMImg;

	/**
	 * Highest level reached. loadData sets it to 1 when nothing is stored.
	 */
	public static int bestLevel;

	public static void load(ArcheryGame archeryGame)
	{      
	    // The theme repeats without end at full volume, while pop is created as a Sound rather
	    // than Music.
	    theme = archeryGame.getAudio().createMusic("sounds/theme.wav");
	    theme.setLooping(true);
	    theme.setVolume(1f);
	    pop = archeryGame.getAudio().createSound("sounds/pop.wav");
	}

	public static void loadData(Game game)
	{
		// Missing keys read as false, so a fresh install starts with no badges and bestLevel 1.
		// Call this before any Achievement is made, since its checks read these flags.
		SharedPreferences settings = game.getFileIO().getSharedPref();
		achBBShooter = settings.getBoolean("achBBShooter", false);
		achMBShooter = settings.getBoolean("achMBShooter", false);
		achSBShooter = settings.getBoolean("achSBShooter", false);
		achRedHunter = settings.getBoolean("achRedHunter", false);
		achBlueHunter = settings.getBoolean("achBlueHunter", false);
		achYellowHunter = settings.getBoolean("achYellowHunter", false);
		achGreenHunter = settings.getBoolean("achGreenHunter", false);
		achSharpshooter = settings.getBoolean("achSharpshooter", false);
		achShadowShooter = settings.getBoolean("achShadowShooter", false);
		achFirstShot = settings.getBoolean("achFirstShot", false);
		bestLevel = settings.getInt("bestLevel", 1);
		
	}
	
	public static void saveData(Game game)
	{
		SharedPreferences settings = game.getFileIO().getSharedPref();
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("achBBShooter", achBBShooter);
		editor.putBoolean("achMBShooter", achMBShooter);
		editor.putBoolean("achSBShooter", achSBShooter);
		editor.putBoolean("achRedHunter", achRedHunter);
		editor.putBoolean("achBlueHunter", achBlueHunter);
		editor.putBoolean("achYellowHunter", achYellowHunter);
		editor.putBoolean("achGreenHunter", achGreenHunter);
		editor.putBoolean("achSharpshooter", achSharpshooter);
		editor.putBoolean("achShadowShooter", achShadowShooter);
		editor.putBoolean("achFirstShot", achFirstShot);
		editor.putInt("bestLevel", bestLevel);
		editor.commit();
	}
}
