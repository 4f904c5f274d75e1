/*
 * Scales the canvas about the view's centre according to how far, in screen widths, the view's
 * centre lies from the screen's centre.
 */
package com.taguxdesign.scrollparallaximageview.parallaxstyle;

import android.graphics.Canvas;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Shrinks the image around its centre as the view's centre moves sideways away from the screen's
 * centre: full size when centred, MIN_SCALE once a screen width away.
 */
public class HorizontalScaleStyle implements ParallaxStyle {

    private static final float MIN_SCALE = 0.6f;

    @Override
    public void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        float offset = Math.abs(x + view.getWidth() / 2f - screenWidth / 2f);
        // Example: on a 1080 px screen, a view 400 wide at x 880 has its centre at 1080, so offset
        // 540, ratio 0.5 and scale 1 - 0.4 * 0.5 = 0.8.
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, offset / screenWidth);
        canvas.scale(scale, scale, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
