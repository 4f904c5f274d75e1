/*
 * Strategy that ScrollParallaxImageView calls on each draw with its canvas and screen position.
 */
package com.taguxdesign.scrollparallaximageview.parallaxstyle;

import android.graphics.Canvas;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Transforms the canvas of a ScrollParallaxImageView before its image is drawn; x and y are the
 * view's top-left corner on screen.
 */
public interface ParallaxStyle {
    void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y);
}
