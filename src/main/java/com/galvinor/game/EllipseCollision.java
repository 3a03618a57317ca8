/*
 * Approximates a balloon's outline with two stacked circles, an upper and a lower one, whose radii
 * and offsets depend on the balloon size, and tests them against another balloon, a tile rectangle
 * or an arrow rectangle. Every test adds the circle offsets to a top-left position to get centres,
 * measures distances with distanceCalculator and returns true on the first pair that is too close.
 * balloonCollision also stores the position it is given, and the other balloon's stored position
 * is what a check reads for that balloon.
 */
package com.galvinor.game;

import android.graphics.Point;
import android.graphics.Rect;

public class EllipseCollision {
	
	/**
	 * r1 is the lower circle's radius and r2 the upper one's; for every size the upper circle is
	 * centred at (r2, r2), touching the left and top of a box 2*r2 wide, and the lower circle sits
	 * below it on the same vertical axis.
	 */
	public int r1, r2;
	public Point center1, center2;
	/**
	 * Last position handed to balloonCollision; it starts at (0, 0) and changes only there, so
	 * another balloon testing against this one sees that value until this balloon runs its own
	 * check.
	 */
	public Point balloonPosition = new Point();
	
	public EllipseCollision(BalloonType balloonType) {
		switch (balloonType) {
		case Big:
			r1 = 26;
			r2 = 34;
			center1 = new Point(34, 58);
			center2 = new Point(34, 34);
			break;

		case Medium:
			r1 = 20;
			r2 = 26;
			center1 = new Point(26, 45);
			center2 = new Point(26, 26);
			break;

		case Small:
			r1 = 15;
			r2 = 19;
			center1 = new Point(19, 32);
			center2 = new Point(19, 19);
			break;

		// Any other size leaves both radii at 0 and both centres null.
		default:
			break;
		}
	}
	
	/**
	 * Tests all four circle pairs, each against the sum of the two radii; with two Big balloons
	 * the lower pair needs a distance under 26 + 26 = 52.
	 */
	public boolean balloonCollision(Point position, Balloon balloon) {
		this.balloonPosition = position;
		//lower circle against other lower circle
		Point point1 = new Point(position.x + center1.x, position.y + center1.y);
		Point point2 = new Point(balloon.ellipseCollision.balloonPosition.x + balloon.ellipseCollision.center1.x, 
				balloon.ellipseCollision.balloonPosition.y + balloon.ellipseCollision.center1.y);
		int min = (r1 + balloon.ellipseCollision.r1);
		if(distanceCalculator(point1, point2) < min) return true;
		//lower circle against other upper circle
		point1 = new Point(position.x + center1.x, position.y + center1.y);
		point2 = new Point(balloon.ellipseCollision.balloonPosition.x + balloon.ellipseCollision.center2.x, 
				balloon.ellipseCollision.balloonPosition.y + balloon.ellipseCollision.center2.y);
		min = (r1 + balloon.ellipseCollision.r2);
		if(distanceCalculator(point1, point2) < min) return true;
		//upper circle against other lower circle
		point1 = new Point(position.x + center2.x, position.y + center2.y);
		point2 = new Point(balloon.ellipseCollision.balloonPosition.x + balloon.ellipseCollision.center1.x, 
				balloon.ellipseCollision.balloonPosition.y + balloon.ellipseCollision.center1.y);
		min = (r2 + balloon.ellipseCollision.r1);
		if(distanceCalculator(point1, point2) < min) return true;
		//upper circle against other upper circle
		point1 = new Point(position.x + center2.x, position.y + center2.y);
		point2 = new Point(balloon.ellipseCollision.balloonPosition.x + balloon.ellipseCollision.center2.x, 
				balloon.ellipseCollision.balloonPosition.y + balloon.ellipseCollision.center2.y);
		min = (r2 + balloon.ellipseCollision.r2);
		if(distanceCalculator(point1, point2) < min) return true;
		return false;
	}
	
	/**
	 * Only the four tile corners are tested, so a hit means a corner lies inside the lower circle
	 * (radius r1) or the upper circle (radius r2); the tile rectangle is used as is, with no
	 * offset.
	 */
	public boolean platformCollision(Point position, Tile tile) {
		//lower circle against the tile corners
		Point point1 = new Point(position.x + center1.x, position.y + center1.y);
		Point point2 = new Point(tile.tileRect.left, tile.tileRect.top);
		if(distanceCalculator(point1, point2) < r1) return true;
		point2 = new Point(tile.tileRect.left, tile.tileRect.bottom);
		if(distanceCalculator(point1, point2) < r1) return true;
		point2 = new Point(tile.tileRect.right, tile.tileRect.top);
		if(distanceCalculator(point1, point2) < r1) return true;
		point2 = new Point(tile.tileRect.right, tile.tileRect.bottom);
		if(distanceCalculator(point1, point2) < r1) return true;
		//upper circle against the tile corners
		Point point3 = new Point(position.x + center2.x, position.y + center2.y);
		point2 = new Point(tile.tileRect.left, tile.tileRect.top);
		if(distanceCalculator(point3, point2) < r2) return true;
		point2 = new Point(tile.tileRect.left, tile.tileRect.bottom);
		if(distanceCalculator(point3, point2) < r2) return true;
		point2 = new Point(tile.tileRect.right, tile.tileRect.top);
		if(distanceCalculator(point3, point2) < r2) return true;
		point2 = new Point(tile.tileRect.right, tile.tileRect.bottom);
		if(distanceCalculator(point3, point2) < r2) return true;
		return false;
	}
	
	/**
	 * Same corner test as platformCollision, applied to the arrow's rectangle in the same
	 * coordinates as the balloon position.
	 */
	public boolean arrowCollision(Point position, Rect arrowRect) {
		//lower circle against the arrow corners
		Point point1 = new Point(position.x + center1.x, position.y + center1.y);
		Point point2 = new Point(arrowRect.left, arrowRect.top);
		if(distanceCalculator(point1, point2) < r1) return true;
		point2 = new Point(arrowRect.left, arrowRect.bottom);
		if(distanceCalculator(point1, point2) < r1) return true;
		point2 = new Point(arrowRect.right, arrowRect.top);
		if(distanceCalculator(point1, point2) < r1) return true;
		point2 = new Point(arrowRect.right, arrowRect.bottom);
		if(distanceCalculator(point1, point2) < r1) return true;
		//upper circle against the arrow corners
		Point point3 = new Point(position.x + center2.x, position.y + center2.y);
		point2 = new Point(arrowRect.left, arrowRect.top);
		if(distanceCalculator(point3, point2) < r2) return true;
		point2 = new Point(arrowRect.left, arrowRect.bottom);
		if(distanceCalculator(point3, point2) < r2) return true;
		point2 = new Point(arrowRect.right, arrowRect.top);
		if(distanceCalculator(point3, point2) < r2) return true;
		point2 = new Point(arrowRect.right, arrowRect.bottom);
		if(distanceCalculator(point3, point2) < r2) return true;
		return false;
	}
	
	/**
	 * The cast drops the fraction, but since the radii are ints the truncated value passes a
	 * strict '<' exactly when the real distance does: 51.9 gives 51 < 52, while 52.0 gives 52,
	 * which fails.
	 */
	private int distanceCalculator(Point p1, Point p2) {
		return (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
	}
}
