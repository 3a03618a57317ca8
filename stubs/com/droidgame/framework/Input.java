/*
 * Stand-in for the com.droidgame.framework game framework, which no registry serves.
 * Written from this project's calls to it, with only the members that the game uses.
 */
package com.droidgame.framework;

import java.util.List;

public interface Input {
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
        public int pointer;
    }

    boolean isTouchDown(int pointer);

    int getTouchX(int pointer);

    int getTouchY(int pointer);

    /** The touch events since the last call. */
    List<TouchEvent> getTouchEvents();
}
