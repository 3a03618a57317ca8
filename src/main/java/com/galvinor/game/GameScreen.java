/*
 * Runs one level as a four-state screen: a ready card showing the star thresholds, the running
 * game, a dimmed pause overlay and a results card. update and paint both branch on the shared
 * state field; the running step advances the level, balloons, bow2 and achievement objects in that
 * order, and bow2's end flag moves play to the results. Leaving through the pause menu or the
 * results card stops the theme, drops the held objects and installs a new screen, and the results
 * path first may unlock the next level and saves progress.
 */
package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input.TouchEvent;
import com.droidgame.framework.Screen;

import java.util.List;

public class GameScreen extends Screen {
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	/**
	 * Transitions: Ready to Running on any touch-up, Running to Paused through pause(), Running to
	 * GameOver when bow2 reports its end, and Paused back to Running through the Play box.
	 */
	GameState state = GameState.Ready;
	/**
	 * Fixed layout size used to centre text and stars.
	 */
	int screenWidth = 800, screenHeight = 480;

	Level level;
	Balloons balloons;
	Bow bow;
	Achievement achievement;
	Bow2 bow2;
	
	Paint paint = new Paint(), paint2;

	public GameScreen(Game game) {
		super(game);
		
		//text settings
		paint.setTextSize(30);
		paint.setTypeface(Assets.fontType);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		paint2 = new Paint();
		paint2.setTextSize(70);
		paint2.setTypeface(Assets.fontType);
		paint2.setTextAlign(Paint.Align.LEFT);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.RED);

		// Level is built first because the other objects take its generation range and arrow
		// count.
		level = new Level(game, Assets.currentLevel);
		balloons = new Balloons(game, level.genRange);
		bow = new Bow(level.arrowCount);
		achievement = new Achievement(game, level.arrowCount);
		bow2 = new Bow2(game, level.arrowCount);
		
		//sound
		if(!Assets.isMute) Assets.theme.play();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// These are separate ifs, so a state set by an earlier step is handled in the same frame:
		// a touch-up in Ready runs the first running step at once, and a GameOver reached while
		// running is handed the same touch list straight away.
		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	private void updateReady(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Only a released touch starts the round.
			if (event.type == TouchEvent.TOUCH_UP) 
				state = GameState.Running;
		}
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		// Balloons update before bow2 and receive it, and achievement then reads the balloons and
		// bow2's arrow count, so reordering these calls changes what each one sees in a frame.
		level.update();
		balloons.update(level.tileList, level.windList, bow2);
		bow2.update(touchEvents, level.tileList);
		achievement.update(balloons.balloons, bow2.arrowCount);
		if(bow2.isEnd) state = GameState.GameOver;
	}

	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// Both boxes use exclusive bounds; a release inside neither box does nothing.
				if (event.x > 245 && event.x < 535 && event.y > 195
						&& event.y < 245) {// Play
					state = GameState.Running;
				} else if (event.x > 230 && event.x < 550 && event.y > 305
						&& event.y < 360) {// MainMenu
							
					// The theme is stopped before the screen changes so the menu starts without
					// it.
					Assets.theme.stop();
					nullify();
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// The next level unlocks only when the first star threshold is met on the furthest
				// level reached: playing level 5 with bestLevel 5 raises it to 6, while replaying
				// level 3 with bestLevel 6 leaves it.
				if(balloons.points >= level.star1 && Assets.bestLevel <= Assets.currentLevel)
					Assets.bestLevel++;
				
				achievement.getAchivements();
				Assets.saveData(game);
				
				Assets.theme.stop();
				nullify();
				game.setScreen(new LevelClassScreen(game));
				// Returning ends the loop so a single release finishes the level only once.
				return;
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();
	}
	
	/**
	 * Drops references so these objects can be collected before the next screen loads.
	 */
	private void nullify() {
		balloons = null;
		bow = null;
		level = null;
		achievement = null;
		paint = null;
		paint2 = null;
		
		System.gc();
	}

	private void drawReadyUI() {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.readyScreen, 0, 0);
		
		// paint centres text on x; paint2 is left-aligned, so each threshold label starts just
		// right of its row's last star, offset by the star image height plus 10 px.
		g.drawString("level " + Assets.currentLevel, screenWidth/2, 80, paint);
		
		g.drawImage(Assets.starBig, 50, 100);
		g.drawString(" " + level.star1 + " pt", Assets.starBig.getHeight()+50+10, 180, paint2);
		
		g.drawImage(Assets.starBig, 50, 230);
		g.drawImage(Assets.starBig, 160, 230);
		g.drawString(" " + level.star2 + " pt", Assets.starBig.getHeight()+160+10, 310, paint2);
		
		g.drawImage(Assets.starBig, 50, 360);
		g.drawImage(Assets.starBig, 160, 360);
		g.drawImage(Assets.starBig, 270, 360);
		g.drawString(" " + level.star3 + " pt", Assets.starBig.getHeight()+270+10, 440, paint2);

	}

	private void drawRunningUI() {
		Graphics g = game.getGraphics();
		
		// Levels 1 to 10, 11 to 20 and 21 to 30 each get their own wallpaper; above 30 none is
		// drawn.
		if(Assets.currentLevel <=10)
			g.drawImage(Assets.wallpaper1,0,0);
		else if(Assets.currentLevel <=20)
			g.drawImage(Assets.wallpaper2,0,0);
		else if(Assets.currentLevel <=30)
			g.drawImage(Assets.wallpaper3,0,0);

		// Later draws cover earlier ones, so balloons appear over tiles and winds, which appear
		// over the bow.
		bow2.draw(game);
		level.draw(game);
		balloons.draw(game);
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		drawRunningUI();
		// Alpha 125 of 255 darkens the running frame by about half before the pause image is laid
		// on top.
		g.drawARGB(125, 0, 0, 0);

		g.drawImage(Assets.pauseScreen, 0, 0);
	}

	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.readyScreen, 0, 0);
		g.drawString("level " + Assets.currentLevel, screenWidth/2, 80, paint);
		g.drawString("Points: " + balloons.points, screenWidth/2, 115, paint);
		//draw stars
		if(balloons.points >= level.star3){
			g.drawImage(Assets.starBig, (int) (screenWidth/2-Assets.starBig.getWidth()*1.5-10), 150);
			g.drawImage(Assets.starBig, (int) (screenWidth/2-Assets.starBig.getWidth()*0.5), 150);
			g.drawImage(Assets.starBig, (int) (screenWidth/2+Assets.starBig.getWidth()*0.5+10), 150);
		}
		else if(balloons.points >= level.star2){
			g.drawImage(Assets.starBig, screenWidth/2-Assets.starBig.getWidth()-5, 150);
			g.drawImage(Assets.starBig, screenWidth/2+5, 150);
		}
		else if(balloons.points >= level.star1){
			g.drawImage(Assets.starBig, screenWidth/2-Assets.starBig.getWidth()/2, 150);
		}
		
		achievement.draw(game);
	}

	@Override
	public void pause() {
		// Only a running game pauses, so the back button does nothing on the ready or results
		// cards.
		if (state == GameState.Running)
			state = GameState.Paused;
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
	
	@Override
	public void backButton() {
		pause();
	}
}
