package com.galvinor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.droidgame.framework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Launches ArcheryGame under Robolectric and plays it through its view, frame by frame. */
class GameDriver {
    final ArcheryGame game;
    final View view;

    GameDriver() {
        // A long track: Robolectric re-posts a looping track's messages on every pass through it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        game = Robolectric.buildActivity(ArcheryGame.class).setup().get();
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        frames(1);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    Screen screen() {
        return ReflectionHelpers.getField(game, "screen");
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A press and release at (x, y), then one frame. */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** From the main menu through the pack picker to the level's Ready screen. */
    void openLevel(int level) {
        tap(100, 250);
        tap(150 + 250 * ((level - 1) / 10), 240);
        int button = (level - 1) % 10;
        tap(80 + 160 * (button % 5), button < 5 ? 175 : 335);
    }

    /** Presses on the bow, drags back by pull and down by aimDown, and releases. */
    void shoot(int pull, int aimDown) {
        touch(MotionEvent.ACTION_DOWN, 60, 400);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, 60 - pull, 400 + aimDown);
        frames(1);
        touch(MotionEvent.ACTION_UP, 60 - pull, 400 + aimDown);
        frames(1);
    }

    void back() {
        game.onBackPressed();
        frames(1);
    }
}
