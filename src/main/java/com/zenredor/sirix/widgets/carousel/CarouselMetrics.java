/*
 * Horizontal geometry helper for carousel children.
 */
package com.zenredor.sirix.widgets.carousel;

import android.view.View;

public class CarouselMetrics {
    /**
     * The child's centre less the carousel's, in pixels: negative left of the centre.
     */
    public static float getDistanceToCentralPosition(int carouselWidth, View child) {
        // For left 100, right 300 and width 1000, 200 minus 500 gives -300.
        return (child.getLeft() + child.getRight()) / 2f - carouselWidth / 2f;
    }
}
