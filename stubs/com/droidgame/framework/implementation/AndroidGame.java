/*
 * Stand-in for the Android side of the com.droidgame.framework game framework, which no
 * registry serves. Written from this project's calls to it.
 */
package com.droidgame.framework.implementation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.droidgame.framework.Audio;
import com.droidgame.framework.FileIO;
import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;
import com.droidgame.framework.Input;
import com.droidgame.framework.Screen;

/**
 * Runs the current screen's update, then paint, into an 800x480 frame buffer once a frame on
 * the main thread, and shows the frame buffer scaled to its view.
 */
public abstract class AndroidGame extends Activity implements Game {
    private static final int FRAME_WIDTH = 800;
    private static final int FRAME_HEIGHT = 480;
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap frameBuffer;
    private View renderView;
    private Graphics graphics;
    private Input input;
    private FileIO fileIO;
    private Audio audio;
    private Screen screen;
    private boolean running;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running)
                return;
            long now = SystemClock.uptimeMillis();
            float deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            screen.update(deltaTime);
            screen.paint(deltaTime);
            renderView.invalidate();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        renderView = new RenderView(this);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        setContentView(renderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        handler.removeCallbacks(frame);
        screen.pause();
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public void onBackPressed() {
        screen.backButton();
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");
        if (this.screen != null) {
            this.screen.pause();
            this.screen.dispose();
        }
        screen.resume();
        this.screen = screen;
    }

    private class RenderView extends View {
        private final Rect bounds = new Rect();

        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frameBuffer, null, bounds, null);
        }
    }
}
