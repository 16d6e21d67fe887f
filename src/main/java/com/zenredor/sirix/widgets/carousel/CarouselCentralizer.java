/*
 * Static helpers that measure each child currently laid out in a RecyclerView against its
 * horizontal centre, pick the nearest one and, when asked, scroll it to the centre.
 */
package com.zenredor.sirix.widgets.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CarouselCentralizer {
    public interface ChildProcessor {
        void processChild(View child, float distanceToCenter);
    }

    /**
     * Hands each child with its distance to the centre to the processor, if any, and returns the
     * closest child, or null when there are none.
     */
    public static View findChildClosestToCenter(RecyclerView recyclerView, ChildProcessor processor) {
        View closestChild = null;
        float closestDistance = Float.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Signed distance: for width 1000 and child centres at 300 and 520, the distances are
            // -200 and 20, and the second child wins.
            float distance = CarouselMetrics.getDistanceToCentralPosition(recyclerView.getWidth(), child);
            if (processor != null) {
                processor.processChild(child, distance);
            }
            // Strictly less, so on a tie the earlier child is kept.
            if (Math.abs(distance) < closestDistance) {
                closestDistance = Math.abs(distance);
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Scrolls the child closest to the centre into the centre and returns it.
     */
    public static View centralizeCarousel(RecyclerView recyclerView, boolean smooth) {
        View child = findChildClosestToCenter(recyclerView, null);
        if (child != null) {
            // Scrolling by the signed distance moves the child's centre onto the carousel's: a
            // child centred at 520 in width 1000 gives dx 20.
            int dx = Math.round(CarouselMetrics.getDistanceToCentralPosition(recyclerView.getWidth(), child));
            if (smooth) {
                recyclerView.smoothScrollBy(dx, 0);
            } else {
                recyclerView.scrollBy(dx, 0);
            }
        }
        return child;
    }
}
