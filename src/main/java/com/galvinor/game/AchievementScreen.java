/*
 * Shows the ten achievements in a two-row grid over the ready-screen image. Each slot shows the
 * badge if its static flag in Assets is set and a question-mark image otherwise. Any released
 * touch, or the back button, returns to the main menu.
 */
package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;
import com.droidgame.framework.Screen;

import java.util.List;

public class AchievementScreen extends Screen
{
	/**
	 * Large red centered text in Assets.fontType, which must be loaded before this screen is
	 * built. It is used only for the title.
	 */
	Paint paint = new Paint();
	
	public AchievementScreen(Game game)
	{
		super(game);
		paint.setTextSize(70);
		paint.setTypeface(Assets.fontType);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
	}

	@Override
	public void update(float deltaTime)
	{
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++)
		{
			Input.TouchEvent event = touchEvents.get(i);

			// Only a released touch leaves for the main menu, and other events are ignored.
			if (event.type == Input.TouchEvent.TOUCH_UP)
			{
				game.setScreen(new MainMenuScreen(game));
			}

		}
	}

	@Override
	public void paint(float deltaTime)
	{
		Graphics g = game.getGraphics();
		g.drawImage(Assets.readyScreen, 0, 0);
		// With Paint.Align.CENTER, x 400 is the center of the title text.
		g.drawString("Achievements", 400, 70, paint);
		
		// Five columns at x 5, 165, 325, 485 and 645, which are 160 apart, in rows at y 100 and
		// 260. The order here differs from the row built by Achievement.draw.
		if (Assets.achBBShooter)
			g.drawImage(Assets.achBBShooterImg, 5, 100);
		else
			g.drawImage(Assets.achQMImg, 5, 100);
		if (Assets.achMBShooter)
			g.drawImage(Assets.achMBShooterImg, 165, 100);
		else
			g.drawImage(Assets.achQMImg, 165, 100);
		if (Assets.achSBShooter)
			g.drawImage(Assets.achSBShooterImg, 325, 100);
		else
			g.drawImage(Assets.achQMImg, 325, 100);
		if (Assets.achRedHunter)
			g.drawImage(Assets.achRedHunterImg, 485, 100);
		else
			g.drawImage(Assets.achQMImg, 485, 100);
		if (Assets.achBlueHunter)
			g.drawImage(Assets.achBlueHunterImg, 645, 100);
		else
			g.drawImage(Assets.achQMImg, 645, 100);
		if (Assets.achYellowHunter)
			g.drawImage(Assets.achYellowHunterImg, 5, 260);
		else
			g.drawImage(Assets.achQMImg, 5, 260);
		if (Assets.achGreenHunter)
			g.drawImage(Assets.achGreenHunterImg, 165, 260);
		else
			g.drawImage(Assets.achQMImg, 165, 260);
		if (Assets.achFirstShot)
			g.drawImage(Assets.achFirstShotImg, 325, 260);
		else
			g.drawImage(Assets.achQMImg, 325, 260);
		if (Assets.achShadowShooter)
			g.drawImage(Assets.achShadowShooterImg, 485, 260);
		else
			g.drawImage(Assets.achQMImg, 485, 260);
		if (Assets.achSharpshooter)
			g.drawImage(Assets.achSharpshooterImg, 645, 260);
		else
			g.drawImage(Assets.achQMImg, 645, 260);
	}

	/**
	 * The screen holds no state to save or release, so these lifecycle hooks are empty.
	 */
	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void dispose()
	{

	}
	
	@Override
	public void backButton()
	{
		game.setScreen(new MainMenuScreen(game));
	}

}
