/*
 * Bow2 runs one bow-and-arrow turn through repeated update calls. Each update fires or flies the
 * arrow in shoot, lets activateBow claim a touch that lands on the bow area, turns finger drags
 * into pull and aim in setArrowForce, tilts a flying arrow down in gravity, and sticks it in the
 * first non-empty tile it hits. The flags isActive, isShooting and isInWall decide which step may
 * act, so the order inside update matters: a release is handled before a new touch can be claimed.
 * resetBow restores the arrow and angles once the arrow leaves the screen or has stayed in a wall
 * long enough, and sets isEnd when no arrows remain.
 */
package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;

import java.util.List;

public class Bow2 {
	
	Game game;
	
	/**
	 * x is the pull, from 0 to 1 with 80 px of pull giving 1; y is bowAngle/50, from -1 to 1.
	 */
	private Vector2 arrowForce; //tussen 0 en 1 !! Normaliseren indien nodig
	private float arrowAngle;
	private float bowAngle;
	private int speed;
	
	private int wallTimer;
	
	//Bow en arrow coordinaten
	private Point bowA;
	private Point bowB;
	private Point linePoint;
	public Point arrowPoint;
	
	private Point orgBowA;
	private Point orgBowB;
	private Point orgLinePoint;
	private Point arrowOrigin;
	
	private Point touchPoint; //om vorige touchpoint bij te houden
	
	//Rectangles voor de boog en pijl te tekenen
	public Rect bowRect;
	public Rect arrowRect;
	public Rect arrowHead;
	
	private int touchPointer;
	
	private boolean isInWall;
	private boolean isShooting;
	private boolean isActive; //user toucht de boog
	
	public boolean isEnd;
	public int arrowCount;
	Paint paint;

	
	public Bow2(Game game, int arrowCount)
	{
		this.game = game;
		this.arrowCount = arrowCount;
		isEnd = false;
		
		paint = new Paint();
		paint.setTextSize(20);
		paint.setTypeface(Assets.fontType);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		arrowAngle = 0;
		bowAngle = 0;
		
		speed = 30;
		
		arrowForce = new Vector2(0,0);
		
		wallTimer = 0;
		
		bowA = new Point(104,316);
		bowB = new Point(104,430);
		bowRect = new Rect(100,300,100+Assets.Bow.getWidth(),300+Assets.Bow.getHeight());
		
		//Point aanmaken voor de pijl + rect
		linePoint = new Point(bowA.x,bowB.y-(bowB.y - bowA.y)/2);
		// The arrow starts 5 px behind the string middle (104,373), centered on it vertically.
		arrowRect = new Rect(linePoint.x-5,linePoint.y-Assets.Arrow.getHeight()/2,
				linePoint.x-5+Assets.Arrow.getWidth(),linePoint.y+Assets.Arrow.getHeight()/2);
		arrowHead = new Rect();
		
		arrowPoint = new Point(arrowRect.right,arrowRect.centerY());
		
		touchPointer = 0;
		
		isInWall = false;
		isShooting = false;
		isActive = false;
		
		touchPoint = new Point(0,0);
		orgBowA = new Point(bowA.x,bowA.y);
		orgBowB = new Point(bowB.x,bowB.y);
		orgLinePoint = new Point(orgBowA.x,orgBowB.y-(orgBowB.y - orgBowA.y)/2);
		arrowOrigin = new Point(3,4);
	}
	
	private void activateBow(List<Input.TouchEvent> touchEvents)
	{
		// Claims the first TOUCH_DOWN inside the bow area (x 1..119, y 301..479), and only while
		// no drag or flight is running.
		if(!isActive && !isShooting)
		if(touchEvents.size() != 0){
			for (Input.TouchEvent i : touchEvents) {// GO LOOP THROUGH THE TOUCH
				// EVENTS UNTIL YOU FIND
				// IT!
				if (i.type == Input.TouchEvent.TOUCH_DOWN) {// als er een down is
					if (i.y > 300 && i.y < 480 && i.x > 0 && i.x < 120) {// is
						// het
						// in
						// de
						// boog?
						touchPointer = i.pointer;
						isActive = true;
						return;
					}
				}
			}
		}
	}
		
	private void setArrowForce()
	{
		if(isActive && !isShooting)
		{
			Point tp = new Point();
			tp.x = game.getInput().getTouchX(touchPointer);// haal de touch x positie
			tp.y = game.getInput().getTouchY(touchPointer);
			// A touchPoint of (0,0) means there is no previous sample, so the first update after
			// activation only records the finger and movement counts from the next one.
			if(touchPoint.x == 0 && touchPoint.y == 0)
			{
				touchPoint = new Point(tp.x,tp.y);
			}
			else{
				//Change position of linePoint to show pulling of bow
				
				//Move bow in x direction
				if(tp.x < touchPoint.x && (orgLinePoint.x - linePoint.x) < 80)
				{
					//moving backward
						linePoint.x -= touchPoint.x - tp.x;
						
						if(orgLinePoint.x - linePoint.x > 80)
							linePoint.x = orgLinePoint.x - 80;
				}
				else if(tp.x > touchPoint.x && (orgLinePoint.x - linePoint.x) >= 0)
				{
					//moving forward
					linePoint.x += tp.x - touchPoint.x;
					
					if((orgLinePoint.x - linePoint.x) < 0)
						linePoint.x = orgLinePoint.x;
				}
				arrowRect.left = linePoint.x -5;
				arrowRect.right = arrowRect.left + Assets.Arrow.getWidth();
				arrowForce.x = (orgLinePoint.x - linePoint.x)/80.0f; //normaliseren anders is deze waarde te groot
				
				//Rotate bow
				
				//Rotate bow up
				if(tp.y < touchPoint.y && bowAngle < 50.0f)
				{
					bowAngle += touchPoint.y - tp.y;
					if(bowAngle > 50)
						bowAngle = 50;
				}
				//Rotate bow down
				else if(tp.y > touchPoint.y && bowAngle > -50.0f)
				{
					bowAngle -= tp.y - touchPoint.y;
					if(bowAngle < -50)
						bowAngle = -50;
				}
				arrowAngle = bowAngle;
				// Puts the arrow's rotation origin at screen x bowRect.right-5, close to the bow
				// pivot used in draw, so the arrow turns with the bow.
				arrowOrigin = new Point(bowRect.right-linePoint.x,4);
				arrowForce.y = bowAngle/50.0f;
				// Normalized only when the vector is longer than 1.
				if(Math.hypot(arrowForce.x, arrowForce.y) > 1f)
				{
					arrowForce.normalize();
				}
				touchPoint = new Point(tp.x,tp.y);
			}
		}
	}
	
	private void shoot()
	{
		
		if((isActive || isShooting) && !isInWall)
		{
			if(!isShooting)
			{
				//If user stops touching screen, fire.
				if(!game.getInput().isTouchDown(touchPointer)){
					// Releasing without any pull cancels the drag without spending an arrow.
					if(arrowForce.x <= 0)
					{
						isActive = false;
						touchPoint = new Point(0,0);
						return;
					}
					else{
						
						isActive = false;
						isShooting = true;
						arrowCount -= 1;
					}
				}
			}
			else{
				//move linePoint to orgLinePoint again
				if(orgLinePoint.x> linePoint.x)
					linePoint.x += Math.max(1, arrowForce.x*speed);
				
				if(linePoint.x > orgLinePoint.x)
					linePoint.x = orgLinePoint.x;
				
				// For example, force.x 1 at angle 0 moves the arrow 30 px right per update. A weak
				// shot still moves at least 1 px right, so it always leaves the screen.
				float force = arrowForce.x*speed;
				
				double angle = Math.toRadians(arrowAngle);
				int xComponent = Math.max(1, (int) (force*Math.cos(angle)));
				// Screen y grows downward, and gravity keeps raising arrowAngle, so the path bends
				// down over time.
				int yComponent = (int) (force*Math.sin(angle));
			
				arrowRect.left += xComponent;
				arrowRect.top += yComponent;
				arrowRect.right = arrowRect.left + Assets.Arrow.getWidth();
				arrowRect.bottom = arrowRect.top + Assets.Arrow.getHeight();
				
				arrowPoint = new Point(arrowRect.right,arrowRect.centerY());
				// The tip is the right middle of the image, rotated about the same origin draw
				// uses, so arrowHead follows the drawn tip.
				arrowPoint = rotatePoint(arrowPoint, new Point(arrowRect.left+arrowOrigin.x,arrowRect.top+arrowOrigin.y), arrowAngle);
			
		
				arrowHead = new Rect(arrowPoint.x - 3, arrowPoint.y - 3, arrowPoint.x + 3, arrowPoint.y + 3);
				}
			
				// This also runs while aiming, but the arrow then rests on screen; only a flown
				// arrow whose unrotated rect no longer overlaps the screen triggers the reset.
				if(!Rect.intersects(new Rect(0,0,game.getGraphics().getWidth(),game.getGraphics().getHeight()), arrowRect))
					resetBow();
		}
	}
	
	private void resetBow()
	{
		// isEnd is set at the reset after the last arrow, when arrowCount has reached zero.
		if(arrowCount <= 0)
			isEnd = true;
		isShooting = false;
		arrowAngle = 0;
	    bowAngle = 0;
	
		arrowForce = new Vector2(0,0);
		arrowRect = new Rect(linePoint.x-5,linePoint.y-Assets.Arrow.getHeight()/2,
						linePoint.x-5+Assets.Arrow.getWidth(),linePoint.y+Assets.Arrow.getHeight()/2);
		arrowHead = new Rect();
		
		arrowPoint = new Point(arrowRect.right,arrowRect.centerY());
		touchPoint = new Point(0,0);
		isInWall = false;
		wallTimer = 0;
		
	}
	
	/**
	 * Standard 2D rotation of pt about center; results are truncated to int.
	 */
	private Point rotatePoint(Point pt, Point center , double ang) {// roteer
		// pt
		// om
		// center
		// met
		// ang
		// graden
		double angle = Math.toRadians(ang);
		// translate point back to origin:
		int x = pt.x - center.x;
		int y = pt.y - center.y;
		Point rotated = new Point();
		rotated.x = (int) (center.x + (x * Math.cos(angle) - y * Math.sin(angle)));
		rotated.y = (int) (center.y + (x * Math.sin(angle) + y * Math.cos(angle)));
		return rotated;
	}
	
	private void gravity()
	{
		if(isShooting && !isInWall)
		{
			// Adds one degree per update while the arrow flies, capped at 50.
			arrowAngle += 1;
			if(arrowAngle > 50)
				arrowAngle = 50;
		}
	}
	
	private void checkTileCollision(List<Tile> tileList)
	{
		if(isShooting && !isInWall)
		{
			for(Tile t : tileList)
			{
				if(t.type != TileType.empty)
				{
					// The hit box reaches 10 px behind and 3 px above the 6x6 arrowHead.
					if(Rect.intersects(new Rect(arrowHead.left - 10,arrowHead.top - 3, arrowHead.right, arrowHead.bottom),t.tileRect))
					{
						isInWall = true;
						t.isActive = true;
						break;	
					}
				}
			}
		}
	}
	
	public void update(List<Input.TouchEvent> touchEvents, List<Tile> tileList)
	{
		shoot();
		activateBow(touchEvents);
		setArrowForce();
		gravity();
		checkTileCollision(tileList);
		
		// Example: wallTimer passes 50 on the 51st update in the wall, then the arrow comes back.
		if(isInWall)
		{
			//wacht
			wallTimer += 1;
			//return arrow
			if(wallTimer > 50)
			resetBow();
		}
	}
	
	public void draw(Game game)
	{
		//main draw methode
		Graphics g = game.getGraphics();
		
		// The bow ends and string middle are stored unrotated and are rotated here about bowRect's
		// right-center, matching the image pivot (width, height/2).
		Point rotBowA = rotatePoint(bowA, new Point(bowRect.right,bowRect.centerY()),bowAngle);
		Point rotBowB = rotatePoint(bowB, new Point(bowRect.right,bowRect.centerY()),bowAngle);
		Point rotLinePoint = rotatePoint(linePoint, new Point(bowRect.right,bowRect.centerY()),bowAngle);
		
		g.drawLine(rotBowA.x, rotBowA.y, rotLinePoint.x, rotLinePoint.y, 0xff000000);
		g.drawLine(rotBowB.x, rotBowB.y, rotLinePoint.x, rotLinePoint.y, 0xff000000);

		
		//draw bow
		g.drawRotatedImage(Assets.Bow, bowRect.left, bowRect.top, bowAngle, Assets.Bow.getWidth(), Assets.Bow.getHeight()/2);
		
		//draw arrow
		g.drawRotatedImage(Assets.Arrow, arrowRect.left,arrowRect.top, arrowAngle, arrowOrigin.x,arrowOrigin.y);
		
		// A small arrow icon and the "X" count form the arrows-left display.
		g.drawScaledImage(Assets.Arrow, 10, 80, 50, 5, 0, 0,
				Assets.Arrow.getWidth(), Assets.Arrow.getHeight());
		
		g.drawString("X" + arrowCount,80,90,paint);
	}
	
	
	
}
