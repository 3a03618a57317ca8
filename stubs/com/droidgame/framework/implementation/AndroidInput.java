/*
 * Stand-in for the Android side of the com.droidgame.framework game framework, which no
 * registry serves. Written from this project's calls to it.
 */
package com.droidgame.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.droidgame.framework.Input;

import java.util.ArrayList;
import java.util.List;

/** Turns every pointer's MotionEvents into TouchEvents in frame-buffer coordinates. */
public class AndroidInput implements Input, View.OnTouchListener {
    private static final int MAX_POINTERS = 10;

    private final int frameWidth;
    private final int frameHeight;
    private final boolean[] isTouched = new boolean[MAX_POINTERS];
    private final int[] touchX = new int[MAX_POINTERS];
    private final int[] touchY = new int[MAX_POINTERS];
    private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();

    public AndroidInput(View view, int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float scaleX = view.getWidth() > 0 ? (float) frameWidth / view.getWidth() : 1;
        float scaleY = view.getHeight() > 0 ? (float) frameHeight / view.getHeight() : 1;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            addEvent(event, event.getActionIndex(), TouchEvent.TOUCH_DOWN, scaleX, scaleY);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_CANCEL:
            addEvent(event, event.getActionIndex(), TouchEvent.TOUCH_UP, scaleX, scaleY);
            break;
        case MotionEvent.ACTION_MOVE:
            for (int i = 0; i < event.getPointerCount(); i++)
                addEvent(event, i, TouchEvent.TOUCH_DRAGGED, scaleX, scaleY);
            break;
        }
        return true;
    }

    private void addEvent(MotionEvent event, int index, int type, float scaleX, float scaleY) {
        int pointer = event.getPointerId(index);
        if (pointer >= MAX_POINTERS)
            return;
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        touchEvent.pointer = pointer;
        touchEvent.x = touchX[pointer] = (int) (event.getX(index) * scaleX);
        touchEvent.y = touchY[pointer] = (int) (event.getY(index) * scaleY);
        isTouched[pointer] = type != TouchEvent.TOUCH_UP;
        touchEvents.add(touchEvent);
    }

    @Override
    public boolean isTouchDown(int pointer) {
        return pointer >= 0 && pointer < MAX_POINTERS && isTouched[pointer];
    }

    @Override
    public int getTouchX(int pointer) {
        return pointer >= 0 && pointer < MAX_POINTERS ? touchX[pointer] : 0;
    }

    @Override
    public int getTouchY(int pointer) {
        return pointer >= 0 && pointer < MAX_POINTERS ? touchY[pointer] : 0;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }
}
