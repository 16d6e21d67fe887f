/*
 * Callback that lets a carousel change how each child looks according to its signed distance from
 * the centre.
 */
package com.zenredor.sirix.widgets.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Transforms a carousel's child by its distance to the carousel's centre, on every scroll step.
 */
public interface CarouselAnimator {
    void applyTransformation(RecyclerView recyclerView, View child, float distanceToCenter);
}
