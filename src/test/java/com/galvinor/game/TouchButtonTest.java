/*
 * Checks TouchButton.getState one frame's event list at a time against a fixed rectangle. A
 * momentary button (false) must be on only in a frame with a touch inside it. A toggle button
 * (true) must keep its state across frames until a touch-up, or until a drag lands just outside
 * the rectangle. Robolectric runs the tests so that android.graphics.Rect behaves as it does on a
 * device.
 */
package com.galvinor.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.droidgame.framework.Input.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchButtonTest {
    /**
     * Covers x 100 to 200 and y 100 to 150, so (150, 120) is inside and (250, 120) lies 50 pixels
     * to the right of it.
     */
    private final Rect rect = new Rect(100, 100, 200, 150);

    private static List<TouchEvent> event(int type, int x, int y) {
        TouchEvent event = new TouchEvent();
        event.type = type;
        event.x = x;
        event.y = y;
        return Collections.singletonList(event);
    }

    @Test
    public void momentaryButtonIsOnOnlyForATouchInside() {
        TouchButton button = new TouchButton(rect, false);

        assertTrue(button.getState(event(TouchEvent.TOUCH_DRAGGED, 150, 120)));
        assertFalse(button.getState(Collections.<TouchEvent>emptyList()));
        assertFalse(button.getState(event(TouchEvent.TOUCH_DOWN, 250, 120)));
    }

    @Test
    public void toggleButtonHoldsUntilReleasedOrLeftNearby() {
        TouchButton button = new TouchButton(rect, true);

        assertTrue(button.getState(event(TouchEvent.TOUCH_DOWN, 150, 120)));
        assertTrue(button.getState(Collections.<TouchEvent>emptyList()));
        assertTrue(button.getState(event(TouchEvent.TOUCH_DRAGGED, 500, 400)));
        assertFalse(button.getState(event(TouchEvent.TOUCH_DRAGGED, 250, 120)));
        assertTrue(button.getState(event(TouchEvent.TOUCH_DOWN, 150, 120)));
        assertFalse(button.getState(event(TouchEvent.TOUCH_UP, 150, 120)));
    }
}
