/*
 * Scales the canvas up about the view's centre and shifts it vertically in proportion to the
 * view's position on screen.
 */
package com.taguxdesign.scrollparallaximageview.parallaxstyle;

import android.graphics.Canvas;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Enlarges the image by MARGIN on each side and slides it within that margin as the view moves up
 * and down: centred when the view is centred on screen, shifted one margin when it leaves the
 * screen at the top or bottom.
 */
public class VerticalMovingStyle implements ParallaxStyle {

    private static final float MARGIN = 0.1f; // of the view's height

    @Override
    public void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y) {
        int height = view.getHeight();
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        // -1 when the view has just left the bottom of the screen, 1 when it has left the top.
        float progress = (screenHeight / 2f - (y + height / 2f)) / ((screenHeight + height) / 2f);
        // Beyond the screen the shift stays at one margin.
        progress = Math.max(-1f, Math.min(1f, progress));
        float scale = 1 + 2 * MARGIN;
        // Example: height 400, screen 2000, y 2000 gives progress -1200/1200 = -1 and a shift of
        // -40 px; the 1.2 scale adds 40 px on each side, so the image still covers the view.
        canvas.translate(0, progress * MARGIN * height);
        canvas.scale(scale, scale, view.getWidth() / 2f, height / 2f);
    }
}
