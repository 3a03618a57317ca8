/*
 * Owns the live balloons: it randomly spawns new ones below the screen, updates them each step,
 * and removes those flagged deletable, adding their points to a running score drawn in the corner.
 */
package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Balloons {
	Game game;
	List<Balloon> balloons;
	Random random;
	int screenWidth,screenHeight;
	private Paint paint;
	/**
	 * x and y are the left and right ends of the horizontal band where balloons appear.
	 */
	Point spawnArea;
	public int points;
	public Balloons(Game game,Point spawnArea)
	{
	this.game=game;
	screenWidth=800;
	screenHeight=480;
	paint = new Paint();
	paint.setTextSize(60);
	paint.setTypeface(Assets.font2Type);
	paint.setTextAlign(Paint.Align.LEFT);
	paint.setAntiAlias(true);
	paint.setColor(Color.RED);
	this.spawnArea=spawnArea;
	balloons = new ArrayList<Balloon>();
	random= new Random();
    points=0;
	}
	private void spawnBalloons()
	{
		// About one chance in 100 per update to try a spawn.
		if(random.nextInt(100)==1)
		{
			// st becomes the range of left edges that keep the whole sprite inside the band. For
			// example, spawnArea (100,700) with an 80-pixel-wide sprite gives st 520, so x falls
			// in 100..619.
			int st = (spawnArea.y-spawnArea.x);
			BalloonType type=null;			
			switch(random.nextInt(3))
			{
			case 0:
				type=BalloonType.Big;
				st-=Assets.balloonBR.getWidth();
				break;
			case 1:
				type=BalloonType.Medium;
				st-=Assets.balloonMR.getWidth();
				break;
			case 2:
				type=BalloonType.Small;
				st-=Assets.balloonSR.getWidth();
				break;
			}
			if(st<0)
				return;
			// The balloon starts at y 490, just under the fixed 480-pixel screen height, so it
			// rises into view.
			Balloon balloon = new Balloon(game,new Point(random.nextInt(st)+spawnArea.x,screenHeight+10),type);
			// skip spawning if the new balloon would overlap an existing one
			for(Balloon b: balloons)
			{
				if(Rect.intersects(b.rectangle,balloon.rectangle))
					return;
			}
			balloons.add(balloon);
		}
	}
	public void update(List<Tile> tiles,List<Wind> windList,Bow2 bow2)
	{
		spawnBalloons();
		// Removal is deferred to a second pass, because removing from balloons while iterating
		// over it would throw ConcurrentModificationException.
		List<Balloon> delBalloons = new ArrayList<Balloon>();
		for(Balloon b: balloons)
		{
			b.update(balloons,tiles,windList,bow2);
			if(b.isDeletable)
				delBalloons.add(b);
		}
		for(Balloon b: delBalloons)
		{
			// Popped balloons add 10, 20 or 30 points; escaped ones add 0.
			points+=b.point;
			balloons.remove(b);
		}
		delBalloons.clear();
	}
	public void draw(Game game)
	{
		for(Balloon b: balloons)
		{
			b.draw(game);
		}
		Graphics g =game.getGraphics();
		g.drawString(points+"", 10, 55, paint);
	}
}
