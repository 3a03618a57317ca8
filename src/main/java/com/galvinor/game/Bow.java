package com.galvinor.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * One touch drives this bow. A horizontal drag pulls the string and builds arrowForce.x, a
 * vertical drag turns the bow and builds arrowForce.y, and lifting the finger fires.
 */
public class Bow {
	public Point BowA;// end points of the bow
	public Point BowB;// end points of the bow
	public Point orgBowA;// original end points of the bow, kept fixed so
	// that every rotation can start from them again
	public Point orgBowB;
	public Point Touchpoint;// previous touch position
	public Point newTouchpoint;// new touch position
	public Point Arrowpoint;// middle of the string, moved when pulling
	public Point rotArrowpoint;// string point after rotating it with the bow
	public Rect BowRect;// where the bow is drawn
	public Rect ArrowRect;
	Point Arroworigin;// rotation origin of the arrow image, near its top left
						// corner instead of its center
	Vector2 arrowForce;// built up by pulling (x) and aiming (y)

	int Touchpointer = -1;
	float bowAngle = 0;
	float arrowAngle = 0;
	public boolean isshooting = false;
	boolean arrowreset = false;
	int arrowtimer = 0;// how long the arrow is in the wall
	int distance = 0;// distance the touch moved since the last update
	int rotatetimer = 0;// arrow fly rotation timer
	boolean arrowisinwall = false;// is the arrow in the wall
	public int Arrowcount = 0;// arrows left
	String label = "1";
	Paint paint = new Paint();// text paint
	public boolean isEnd;// detect if the game ends or not

	List<Tile> tileList;

	public Bow(int newArrowcount) {
		paint.setTextSize(20);
		paint.setTypeface(Assets.fontType);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);

		isEnd = false;
		Arrowcount = newArrowcount;
		tileList = new ArrayList<Tile>();
		BowA = new Point(104, 316);
		BowB = new Point(104, 430);

		orgBowA = new Point(104, 316);
		orgBowB = new Point(104, 430);
		Touchpoint = new Point();
		newTouchpoint = new Point();

		Arrowpoint = new Point(104, 373);
		rotArrowpoint = new Point(104, 373);
		BowRect = new Rect(100, 300, 128, 450);
		ArrowRect = new Rect(Arrowpoint.x, Arrowpoint.y, Arrowpoint.x + 110, Arrowpoint.y + 8);
		Arroworigin = new Point(3, 4);
		arrowForce = new Vector2(0, 0);

	}

	/**
	 * Returns the pointer of the first TOUCH_DOWN strictly inside x 1..119, y 301..479, or -1 when
	 * no such event exists, including for an empty list.
	 */
	public int Gettouch(List<Input.TouchEvent> touchEvents) {// vind de touch id
																// die op de boog
																// drukt
		if (touchEvents.size() != 0) {
			for (Input.TouchEvent i : touchEvents) {// GO LOOP THROUGH THE TOUCH
													// EVENTS UNTIL YOU FIND
													// IT!
				if (i.type == Input.TouchEvent.TOUCH_DOWN) {// als er een down is
					if (i.y > 300 && i.y < 480 && i.x > 0 && i.x < 120) {// is
																			// het
																			// in
																			// de
																			// boog?
																			// en
																			// zo
																			// ja
																			// voer
																			// den
																			// id
																			// terug
						return i.pointer;
					}
				}

			}
		}
		return -1;

	}

	public void Update(List<Input.TouchEvent> touchEvents, Game game, List<Tile> newtileList) {// main
																								// update
																								// methode
		tileList = newtileList;
		Updatestate(touchEvents, game);
		Changelinepos();// move the string and rotate the bow
		if (isshooting == false && arrowisinwall == false) {
			Arrowupdate();// update de rect's
		}

	}

	/**
	 * Rotates pt about center by newangle degrees. Screen y grows downward, so a positive angle
	 * turns clockwise on screen. For example, (10,0) about (0,0) by 90 gives (0,10). The results
	 * are truncated to int.
	 */
	public Point rotatePoint(Point pt, Point center, float newangle) {// roteer
																		// pt
																		// om
																		// center
																		// met
																		// newangle
																		// graden
		double angle = Math.toRadians(newangle);
		// translate point back to origin:
		int x = pt.x - center.x;
		int y = pt.y - center.y;
		Point rotated = new Point();
		rotated.x = (int) (center.x + (x * Math.cos(angle) - y * Math.sin(angle)));
		rotated.y = (int) (center.y + (x * Math.sin(angle) + y * Math.cos(angle)));
		return rotated;
	}

	public void Updatestate(List<Input.TouchEvent> touchEvents, Game game) {
	
		if (arrowisinwall) {// hoe lang zitten we in de muur????
			arrowtimer++;

		}
		// This release check must run before Touchpointer is re-acquired below, which would
		// overwrite the pointer being tested. Releasing with no pull (arrowForce.x == 0) fires
		// nothing.
		if (game.getInput().isTouchDown(Touchpointer) == false && Touchpointer >= 0 && arrowForce.x != 0 && isshooting == false && arrowisinwall == false) {// touch
																																						// losgelaten
																																						// na
																																						// spannen:
																																						// schieten
			isshooting = true;
			Arrowcount--;
		}

		// A new pointer is searched for only when the held one was lifted or none is held.
		if (game.getInput().isTouchDown(Touchpointer) == false || Touchpointer == -1) {// als
																						// er
																						// geen
																						// isTouchdown
																						// is
																						// of
																						// er
																						// is
																						// geen
																						// id
																						// gepakt
			Touchpointer = Gettouch(touchEvents);
		}
		// (0,0) means "no sample"; Changelinepos skips any axis whose old or new value is 0, so a
		// touch exactly at x 0 or y 0 is ignored.
		if (Touchpointer < 0) {// geen pointer: zet de touchpoints op 0,0
			Touchpoint.y = 0;
			Touchpoint.x = 0;

			newTouchpoint.y = 0;
			newTouchpoint.x = 0;
		}

		if (isshooting) {// schiet pilekes schiet
			Shoot();
		}

		if (Touchpointer > -1) {// is er een touch id, haal de positie
			Gettouchpos(touchEvents, game);
		}
		// Resets once the arrow is above, below or right of the 800x480 area, or has been stuck
		// for more than 70 updates.
		if (ArrowRect.bottom < 0 || ArrowRect.top > 480 || ArrowRect.left > 800 || arrowtimer > 70) {// als
																										// de
																										// pijl
																										// buiten
																										// het
																										// level
																										// is
																										// of
																										// te
																										// lang
																										// in
																										// de
																										// muur
																										// zit
			if (arrowtimer > 70) {// de pijl zat te lang in de muur
				arrowtimer = 0;
				arrowisinwall = false;// pijl is niet in het wall
			}

			// The timer is also cleared here when the arrow only left the screen.
			arrowtimer = 0;
			arrowreset = true;// reset pijl en boog
		}

		// orgBowA and orgBowB are never changed, so they are not restored. Arrowcount is kept, and
		// isEnd is raised once it reaches 0.
		if (arrowreset) {

			BowA = new Point(104, 316);
			BowB = new Point(104, 430);

			rotArrowpoint = new Point(104, 373);

			Arrowpoint = new Point(104, 373);
			BowRect = new Rect(100, 300, 128, 450);
			ArrowRect = new Rect(rotArrowpoint.x, rotArrowpoint.y, rotArrowpoint.x + 110, rotArrowpoint.y + 8);

			arrowForce = new Vector2(0, 0);
			bowAngle = 0;
			arrowreset = false;
			distance = 0;
			Touchpointer = -1;
			Touchpoint = new Point(0, 0);
			newTouchpoint = new Point(0, 0);
			isshooting = false;
			if (Arrowcount <= 0) {
				isEnd = true;
			}
		}

	}

	/**
	 * A horizontal move is applied only while Arrowpoint.x stays within 31..104. A move that would
	 * cross either bound is dropped whole rather than clamped. For example, x 104 dragged 20 px
	 * left gives 84 and arrowForce.x += 20.
	 */
	public void Changelinepos() {
		if (newTouchpoint.x != 0 && Touchpoint.x != 0 && isshooting == false && arrowisinwall == false) {
			distance = Touchpoint.x - newTouchpoint.x;// distance is het
														// verschil tussen de
														// oude touch x en
														// de nieuwe
			if (distance > 0 && Arrowpoint.x - distance > 30) {
				Arrowpoint.x -= distance;
				arrowForce.x += distance;
			}
			if (distance < 0 && Arrowpoint.x - distance < 105) {
				Arrowpoint.x -= distance;
				arrowForce.x += distance;
			}
			rotArrowpoint = rotatePoint(Arrowpoint, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
		}
		// Dragging up gives a positive distance and raises bowAngle. The ±45 limit is checked
		// before adding, so one large step can carry the angle past it.
		if (newTouchpoint.y != 0 && Touchpoint.y != 0 && isshooting == false && arrowisinwall == false) {// verticale
																											// beweging
																											// draait
																											// de
																											// boog
			distance = Touchpoint.y - newTouchpoint.y;
			if (distance > 0 && bowAngle < 45) {
				arrowForce.y += distance;
				bowAngle += distance;
				// Rotating always from the fixed original points avoids accumulating rounding
				// error. The pivot is the bow image center offset by (100,300), BowRect's
				// top-left.
				BowA = rotatePoint(orgBowA, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
				BowB = rotatePoint(orgBowB, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
				// rotArrowpoint holds the rotated string middle that is drawn; Arrowpoint stays
				// unrotated.
				rotArrowpoint = rotatePoint(Arrowpoint, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
			}
			if (distance < 0 && bowAngle > -45) {
				arrowForce.y += distance;
				bowAngle += distance;
				BowA = rotatePoint(orgBowA, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
				BowB = rotatePoint(orgBowB, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
				rotArrowpoint = rotatePoint(Arrowpoint, new Point(Assets.Bow.getWidth() / 2 + 100, Assets.Bow.getHeight() / 2 + 300), bowAngle);
			}
		}
		// Copied after use, so the next update measures distance from this sample.
		Touchpoint.y = newTouchpoint.y;// save the current info to the old info,
										// so that we can get the distance in the
										// next update cycle
		Touchpoint.x = newTouchpoint.x;

	}

	public void Gettouchpos(List<Input.TouchEvent> touchEvents, Game game) {// get
																			// the
																			// touch
																			// position
		newTouchpoint.x = game.getInput().getTouchX(Touchpointer);// haal de touch x positie
		newTouchpoint.y = game.getInput().getTouchY(Touchpointer);

	}

	public void Arrowupdate() {


		// The arrow rect follows the rotated string point and keeps its 110x8 size.
		ArrowRect.left = rotArrowpoint.x - 3;// subtracting 3 coz of centering
		ArrowRect.right = ArrowRect.left + 110;// breedte
		ArrowRect.top = rotArrowpoint.y - 3;
		ArrowRect.bottom = ArrowRect.top + 8;// hoogte

		arrowAngle = bowAngle;
	}

	/**
	 * Each update moves the arrow by force.y/2 down and 4 + force.x/4 right. For example, force.x
	 * 60 moves it 19 px.
	 */
	public void Shoot() {
		ArrowRect.top += arrowForce.y / 2;// 2 voor de
											// snelheid
		ArrowRect.bottom += arrowForce.y / 2;
		ArrowRect.left += 4 + (arrowForce.x / 4);

		ArrowRect.right += 4 + (arrowForce.x / 4);
		// The string middle travels with the arrow only while it is still within the bow area.
		if (rotArrowpoint.x < 100 && rotArrowpoint.y > 320 && rotArrowpoint.y < 450) {// zolang
																						// de
																						// pijl
																						// nog
																						// bij
																						// de
																						// boog
																						// is,
																						// gaat
																						// het
																						// touwpunt
																						// mee

			rotArrowpoint.x += 4 + (arrowForce.x / 4);

			rotArrowpoint.y += arrowForce.y / 2;

		}
		Arrowrotatewhileflying();
		Arrowwallcolision();//check de pijl collision
	}

	/**
	 * Exactly 40 falls through to the last branch. Rotation adds 1 degree every 3, 4 or 5 updates.
	 */
	public void Arrowrotatewhileflying() {//rotate de pijl terwijl hij vliegt

		rotatetimer++;
		// zwakkere schoten vallen sneller en draaien sneller
		if (arrowForce.x < 40) {

			ArrowRect.top += 5;
			ArrowRect.bottom += 5;
			if (rotatetimer > 2) {
				arrowAngle += 1;

				rotatetimer = 0;
			}

		} else if (arrowForce.x < 60 && arrowForce.x > 40) {
			ArrowRect.top += 4;
			ArrowRect.bottom += 4;
			if (rotatetimer > 3) {

				arrowAngle += 1;
				rotatetimer = 0;
			}

		} else {
			ArrowRect.top += 3;
			ArrowRect.bottom += 3;
			if (rotatetimer > 4) {
				arrowAngle += 1;
				rotatetimer = 0;
			}
		}
	}

	/**
	 * Only the first non-empty tile hit is activated. The arrow then stops, and the stuck timer
	 * starts in Updatestate.
	 */
	private void Arrowwallcolision() {

		
		// The tip is rotated about the same origin the image is drawn around, so the hit box
		// follows the drawn arrow.
		Point p = rotatePoint(new Point(ArrowRect.right, ArrowRect.centerY()), new Point(ArrowRect.left + Arroworigin.x, ArrowRect.top
				+ Arroworigin.y), arrowAngle);// punt van de pijl, meegedraaid met de pijl
		// The hit box is 32x8 and reaches back along x from the tip.
		Rect newarrowRect = new Rect(p.x - 30, p.y - 4, p.x + 2, p.y + 4);
		for (Tile i : tileList) {// loop door de tiles

			if (Rect.intersects(i.tileRect, newarrowRect) && isshooting && i.type != TileType.empty && arrowisinwall == false) {
				// pijl zit in de muur
				isshooting = false;
				i.isActive = true;
				arrowisinwall = true;
				arrowForce = new Vector2(0, 0);
				break;
			}
		}

	}

	public void Draw(Game game) {
		Graphics g = game.getGraphics();
		
		// The string is drawn first, so the bow and arrow images cover it.
		g.drawLine(BowA.x, BowA.y, rotArrowpoint.x, rotArrowpoint.y, 0xff000000);
		g.drawLine(rotArrowpoint.x, rotArrowpoint.y, BowB.x, BowB.y, 0xff000000);
		g.drawRotatedImage(Assets.Bow, BowRect.left, BowRect.top, bowAngle, Assets.Bow.getWidth() / 2, Assets.Bow.getHeight() / 2);
		g.drawRotatedImage(Assets.Arrow, ArrowRect.left, ArrowRect.top, arrowAngle, Arroworigin.x, Arroworigin.y);

		// HUD showing an arrow icon and the arrows left.
		g.drawScaledImage(Assets.Arrow, 10, 80, 50, 5, 0, 0, Assets.Arrow.getWidth(), Assets.Arrow.getHeight());
		g.drawString("X" + Arrowcount, 80, 90, paint);

	}
}
