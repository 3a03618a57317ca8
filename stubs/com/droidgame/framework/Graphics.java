/*
 * Stand-in for the com.droidgame.framework game framework, which no registry serves.
 * Written from this project's calls to it, with only the members that the game uses.
 */
package com.droidgame.framework;

import android.graphics.Paint;

public interface Graphics {
    enum ImageFormat {
        ARGB4444
    }

    Image newImage(String fileName, ImageFormat format);

    void drawImage(Image image, int x, int y);

    void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

    void drawScaledImage(Image image, int x, int y, int width, int height,
            int srcX, int srcY, int srcWidth, int srcHeight);

    /** Draws the image at (x, y) turned by angle degrees about (x + pivotX, y + pivotY). */
    void drawRotatedImage(Image image, int x, int y, float angle, float pivotX, float pivotY);

    void drawString(String text, int x, int y, Paint paint);

    void drawLine(int x, int y, int x2, int y2, int color);

    void drawARGB(int a, int r, int g, int b);

    int getWidth();

    int getHeight();
}
