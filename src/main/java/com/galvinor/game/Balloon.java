/*
 * Models one rising balloon. Each update resolves arrow hits, wind, contact with other balloons
 * and tile obstacles into a per-frame offset, posChange, and then applies it to the bounding
 * rectangle. These steps run in a fixed order, and each edits the posChange left by the ones
 * before it, so a later step can cancel an earlier push. Once popped, the balloon stops resolving
 * collisions, falls 5 pixels per update and shows its point value for 50 updates before it can be
 * flagged deletable. A balloon that leaves the top is flagged deletable with zero points.
 */
package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Image;

import java.util.List;
import java.util.Random;

public class Balloon {
	public BalloonType type;
	public BalloonColor color;
	public Rect rectangle;
	public Image currentSprite;
	public EllipseCollision ellipseCollision;
	private Random random;
	Paint paint;
	Point textPos;
	boolean isText;
	int textTimer;
	Game game;
	public int speed;
	/**
	 * When false, sideMove probes to the right first; when true, to the left first. It flips when
	 * only the other side turns out to be free.
	 */
	boolean sideMoveDirection;
	/**
	 * Offset applied by the next update. Positive y moves the balloon up, because update subtracts
	 * it from top and bottom.
	 */
	public Point posChange;
	/**
	 * Set when the balloon pops, by an arrow or a spike. From then on update only lets it fall.
	 */
	public boolean isDestroy;
	public boolean arrowDestroy;
	/**
	 * Tells the owning list that this balloon can be removed and its point value counted.
	 */
	public boolean isDeletable;
	/**
	 * Score awarded on removal: 10, 20 or 30 by size, reset to 0 if the balloon floats off the
	 * top.
	 */
	public int point;
	public Balloon(Game game,Point position, BalloonType type){
		this.game=game;
		this.type=type;
		paint = new Paint();
		paint.setTextSize(20);
		paint.setTypeface(Assets.fontType);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		arrowDestroy=false;
		isDestroy=false;
		isDeletable=false;
        point=0;
		// Starts at zero, so the first update does not rise; update then resets it to (0, speed)
		// after every step.
		posChange=new Point(0,0);
		ellipseCollision = new EllipseCollision(type);
        switch(type)
		{
		case Big:
			// The bounds are measured from the red sprite of each size, and the sprite chosen
			// below is drawn at the same top-left corner.
			rectangle=new Rect(position.x,position.y,position.x+Assets.balloonBR.getWidth(),position.y+Assets.balloonBR.getHeight());
            point=10;
			break;
		case Medium:
			rectangle=new Rect(position.x,position.y,position.x+Assets.balloonMR.getWidth(),position.y+Assets.balloonMR.getHeight());
            point=20;
            break;
		case Small:
			rectangle=new Rect(position.x,position.y,position.x+Assets.balloonSR.getWidth(),position.y+Assets.balloonSR.getHeight());
            point=30;
            break;
		}
		random=new Random();
		// Rise speed of 1 to 3 pixels per update.
		speed=random.nextInt(3)+1;
		// Each of the four colors has an equal chance, and the sprite is picked to match both the
		// color and the size.
		switch(random.nextInt(4))
		{
		case 0:
			color=BalloonColor.Red;
			switch(type)
			{
			case Big:
				currentSprite=Assets.balloonBR;
				break;
			case Medium:
				currentSprite=Assets.balloonMR;
				break;
			case Small:
				currentSprite=Assets.balloonSR;
				break;
				
			}
			break;
		case 1:
			color=BalloonColor.Blue;
			switch(type)
			{
			case Big:
				currentSprite=Assets.balloonBB;
				break;
			case Medium:
				currentSprite=Assets.balloonMB;
				break;
			case Small:
				currentSprite=Assets.balloonSB;
				break;
			}
			break;
		case 2:
			color=BalloonColor.Yellow;
			switch(type)
			{
			case Big:
				currentSprite=Assets.balloonBY;
				break;
			case Medium:
				currentSprite=Assets.balloonMY;
				break;
			case Small:
				currentSprite=Assets.balloonSY;
				break;
			}
			break;
		case 3:
			color=BalloonColor.Green;
			switch(type)
			{
			case Big:
				currentSprite=Assets.balloonBG;
				break;
			case Medium:
				currentSprite=Assets.balloonMG;
				break;
			case Small:
				currentSprite=Assets.balloonSG;
				break;
			}
			break;
		}
	}
	/**
	 * Reacts only to balloons above this one. This balloon copies the higher one's vertical
	 * offset, so it cannot rise into it, and the two are pushed one pixel apart horizontally, each
	 * away from the other's center. It also writes the other balloon's posChange.x, which takes
	 * effect in that balloon's next update.
	 */
	private void balloonCollision(List<Balloon> balloons)
	{
		for(Balloon b:balloons)
		{
			// equals skips the balloon itself, and popped balloons are ignored.
			if(!b.equals(this) && !b.isDestroy)
			{
				if(collisionDetection(b))
				{
					if(b.rectangle.top<rectangle.top)
					{
					posChange.y=b.posChange.y;
					if(b.rectangle.centerX()<rectangle.centerX())
					{
						posChange.x=1;
						b.posChange.x=-1;
					}else
					{
						posChange.x=-1;
						b.posChange.x=1;
						
					}
					}
				}
				
			}
		}
		
	}
	/**
	 * Contact with a spike at the current position pops the balloon and ends the method. Otherwise
	 * it probes solid tiles (neither empty nor spike) at the moved position and, on contact, drops
	 * one axis at a time. For example, with posChange (2,3) it tests up 3 and right 2; if that is
	 * blocked, it tests up 3 only and, if free, sets x to 0; otherwise it tests right 2 only and,
	 * if free, sets y to 0; otherwise both become 0.
	 */
	private void platformCollision(List<Tile> tiles)
	{
		for(Tile t:tiles)
		{
			if(t.type==TileType.spike)
				if(ellipseCollision.platformCollision(new Point(rectangle.left,rectangle.top), t))
				{
					if(!Assets.isMute)
						Assets.pop.play(1.f);
					isDestroy=true;
					return;
				}
		}
		boolean col=false;		
		Rect newRect = new Rect(rectangle.left,rectangle.top,rectangle.right,rectangle.bottom);
		// The vertical offset is subtracted because positive y means upward motion.
		newRect.top-=posChange.y;
		newRect.bottom-=posChange.y;
		newRect.left+=posChange.x;
		newRect.right+=posChange.x;
		for(Tile t:tiles)
		{
			if(t.type!=TileType.empty && t.type!=TileType.spike)
				if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
				{
			col=true;
			break;
				}
		}
		if(!col)
			return;
		col=false;
		newRect.left-=posChange.x;
		newRect.right-=posChange.x;
		for(Tile t:tiles)
		{
			if(t.type!=TileType.empty && t.type!=TileType.spike)
				if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
				{
			col=true;
			break;
				}
		}
		if(!col)
		{
			posChange.x=0;
			return;
		}

		col=false;
		// Restores the horizontal shift and undoes the vertical one, so this probe is horizontal
		// only.
		newRect.left+=posChange.x;
		newRect.right+=posChange.x;
		newRect.top+=posChange.y;
		newRect.bottom+=posChange.y;
		for(Tile t:tiles)
		{
			if(t.type!=TileType.empty && t.type!=TileType.spike)
				if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
				{
			col=true;
			break;
				}
		}
		if(!col)
		{
			posChange.y=0;
			return;
		}
		posChange=new Point(0,0);

	}
	// When the balloon cannot rise, try to slide it sideways past the obstacle
	private void sideMove(List<Tile> tiles)
	{
		// Runs only when the vertical offset is zero at this point, as when platformCollision
		// blocks rising. It probes up to 10 pixels toward the preferred side and, at the first
		// free offset, sets a horizontal speed of 2 that way. If that side is blocked, it probes
		// the other side and, if free, also flips sideMoveDirection so later frames keep sliding
		// that way. Unlike platformCollision, spikes count as obstacles here, and if both sides
		// are blocked posChange.x is left unchanged.
		if(posChange.y==0){
		Rect newRect = new Rect(rectangle.left,rectangle.top,rectangle.right,rectangle.bottom);
		boolean col=false;
		if(!sideMoveDirection)
		{
			for(int i=0;i<10;i++){
		col=false;
		newRect.left++;
		newRect.right++;
		for(Tile t:tiles)
		{
			if(t.type!=TileType.empty)
				if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
				{
			col=true;
			break;
				}
		}
		if(!col){
			posChange.x=2;
				return;
		}
		}
		col=false;
		newRect.left=rectangle.left;
		newRect.right=rectangle.right;
		for(int i=0;i<10;i++){
		col=false;
		newRect.left--;
		newRect.right--;
		for(Tile t:tiles)
		{
			if(t.type!=TileType.empty)
				if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
				{
			col=true;
			break;
				}
		}
		if(!col){
			posChange.x=-2;
			sideMoveDirection=true;
				return;
		}
		}
		}else
		{
			col=false;
			newRect.left=rectangle.left;
			newRect.right=rectangle.right;
			for(int i=0;i<10;i++){
			col=false;
			newRect.left--;
			newRect.right--;
			for(Tile t:tiles)
			{
				if(t.type!=TileType.empty)
					if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
					{
				col=true;
				break;
					}
			}
			if(!col){
				posChange.x=-2;
					return;
			}
			}
			col=false;
			newRect.left=rectangle.left;
			newRect.right=rectangle.right;
			for(int i=0;i<10;i++){
			col=false;
			newRect.left++;
			newRect.right++;
			for(Tile t:tiles)
			{
				if(t.type!=TileType.empty)
					if(ellipseCollision.platformCollision(new Point(newRect.left,newRect.top), t))
					{
				col=true;
				break;
					}
			}
			if(!col){
				posChange.x=2;
				sideMoveDirection=false;
					return;
			}
			}
		}
		}
	}
	/**
	 * The cheap bounding-box test runs first, so the ellipse test runs only for rectangles that
	 * overlap.
	 */
	private boolean collisionDetection(Balloon balloon)
	{
		if(!Rect.intersects(balloon.rectangle,	rectangle))
			return false;
		return ellipseCollision.balloonCollision(new Point(rectangle.left,rectangle.top),balloon);
	}
	/**
	 * Only the first wind area overlapping the rectangle adds its speed, so overlapping winds do
	 * not stack.
	 */
	private void windCollision(List<Wind> windList)
	{
		for(Wind w: windList)
		{
			if(Rect.intersects(w.windRect, rectangle))
			{
				posChange.x+=w.speed;
				break;
			}
		}
	}
	/**
	 * Checked on every update while the balloon is intact; a hit marks it popped by an arrow and
	 * plays the pop sound unless muted.
	 */
	private void arrowCollision(Bow2 bow2)
	{
		if(ellipseCollision.arrowCollision(new Point(rectangle.left,rectangle.top), bow2.arrowHead))
		{
			arrowDestroy=true;
			isDestroy=true;
			if(!Assets.isMute)
				  Assets.pop.play(1.f);
		}
		
	}
	private Point rotatePoint(Point pt, Point center,double ang) {
	    double angle = Math.toRadians(ang);
	    int x = pt.x - center.x;
	    int y = pt.y - center.y;

	    Point rotated = new Point();

	    rotated.x=(int)(center.x +(x*Math.cos(angle) - y*Math.sin(angle)));
	    rotated.y=(int)(center.y +(x*Math.sin(angle) + y*Math.cos(angle)));

	    return rotated;

	}
	public void update(List<Balloon> balloons,List<Tile> tiles, List<Wind> windList, Bow2 bow2)
	{
		// Runs once, at the first update after popping: it fixes the score text at the balloon's
		// current corner and shows it for 50 updates.
		if(isDestroy && !isText){ 
			isText=true;
			textTimer=50;
			textPos=new Point(rectangle.left,rectangle.top);
		}
		if(textTimer>0)
			textTimer--;
		if(!isDestroy){
		arrowCollision(bow2);
		windCollision(windList);
		balloonCollision(balloons);
		platformCollision(tiles);
		sideMove(tiles);
		rectangle.top-=posChange.y;
		rectangle.bottom-=posChange.y;
		rectangle.left+=posChange.x;
		rectangle.right+=posChange.x;
		// The next step starts from a pure upward offset of speed pixels, so wind and pushes must
		// be added again each time.
		posChange=new Point(0,speed);
		}else
		{
			// A popped balloon falls 5 pixels per update with no collision handling.
			rectangle.top+=5;
			rectangle.bottom+=5;
		}
		// The balloon has escaped off the top, so it is removed without score.
		if(rectangle.bottom<0)
		{
			isDeletable=true;
			point=0;
		}
		// A popped balloon is kept until it is below the screen and its score text has expired.
		if(rectangle.top>game.getGraphics().getHeight() && isDestroy && textTimer<=0)
		{
			isDeletable=true;
		}
	}
	/**
	 * A popped balloon draws the deflated image of its color. The point text stays where the
	 * balloon popped instead of following it as it falls.
	 */
	public void draw(Game game)
	{
		Graphics g=game.getGraphics();
		if(!isDestroy){
		g.drawImage(currentSprite, rectangle.left, rectangle.top);
		}
		else
		{
			switch(color)
			{
			case Red:
				g.drawImage(Assets.dballoonR,rectangle.left,rectangle.top);
				break;
			case Blue:
				g.drawImage(Assets.dballoonB,rectangle.left,rectangle.top);
				break;
			case Green:
				g.drawImage(Assets.dballoonG,rectangle.left,rectangle.top);
				break;
			case Yellow:
				g.drawImage(Assets.dballoonY,rectangle.left,rectangle.top);
				break;
			}
		}
		if(isText)
			if(textTimer>0)
			{
		g.drawString(point+"", textPos.x, textPos.y, paint);
			}
	}
}
