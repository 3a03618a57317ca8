/*
 * Reports whether a screen rectangle is pressed, given one batch of touch events. When touchMode
 * is true the state carries over between calls and changes only on events. A down or drag inside
 * turns it on. An up inside turns it off, and so does a down or drag outside but within 100
 * pixels. When touchMode is false the state resets on each call and turns on if any event falls
 * inside.
 */
package com.galvinor.game;

import android.graphics.Rect;

import com.droidgame.framework.Input.TouchEvent;

import java.util.List;

public class TouchButton {

	private Rect rectangle;
	private boolean isOn;
	private boolean touchMode;

	public TouchButton(Rect rectangle, boolean touchMode) {
		this.rectangle = rectangle;
		this.touchMode = touchMode;
		this.isOn = false;
	}

	public boolean getState(List<TouchEvent> touchEvents) {
		// Without touch mode the button is on only while the current batch hits it.
		if (!touchMode)
			this.isOn = false;
		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// The touch becomes a 1x1 rectangle. intersect shrinks tp to the overlap, which for a
			// point inside is tp itself, so the later checks still see the same point.
			Rect tp = new Rect(event.x, event.y, event.x + 1, event.y + 1);
			if (this.touchMode) {
				if (event.type == TouchEvent.TOUCH_DOWN)
					if (tp.intersect(this.rectangle))
						this.isOn = true;
				if (event.type == TouchEvent.TOUCH_DRAGGED)
					if (tp.intersect(this.rectangle))
						this.isOn = true;
				if (event.type == TouchEvent.TOUCH_UP)
					if (tp.intersect(this.rectangle))
						this.isOn = false;
				// With a rectangle of (0,0,50,50), a drag to (120,10) turns the button off, but a
				// drag to (200,10) lies beyond the 100-pixel margin and leaves the state
				// unchanged.
				if (event.type == TouchEvent.TOUCH_DRAGGED)
					if (!tp.intersect(this.rectangle)
					&& tp.intersect(new Rect(this.rectangle.left - 100, this.rectangle.top - 100, this.rectangle.right + 100, this.rectangle.bottom + 100)))
						this.isOn = false;
				if (event.type == TouchEvent.TOUCH_DOWN)
					if (!tp.intersect(this.rectangle)
					&& tp.intersect(new Rect(this.rectangle.left - 100, this.rectangle.top - 100, this.rectangle.right + 100, this.rectangle.bottom + 100)))
						this.isOn = false;
			}
			else
				if (tp.intersect(this.rectangle))
					this.isOn = true;

		}

		return(this.isOn);
	}
}
