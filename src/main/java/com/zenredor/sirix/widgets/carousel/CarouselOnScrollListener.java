/*
 * Turns a carousel RecyclerView's scroll events into animation and selection callbacks. While
 * scrolling, each child the centralizer visits goes to the optional animator with its distance
 * from center. The child closest to center is reported with a fractional offset. Once scrolling
 * goes idle, the carousel is centralized and the resulting child is reported as the final
 * selection. A null collaborator is skipped.
 */
package com.zenredor.sirix.widgets.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Listener responsible for handling scroll gestures of {@link CarouselView}.
 * <p>
 * It centralizes the carousel when scrolling stops.
 * <p>
 * This listener also notifies internal carousel animator about scroll offsets.
 */
public class CarouselOnScrollListener extends RecyclerView.OnScrollListener {

    private OnScrollSelectionListener mOnScrollSelectionListener;
    private CarouselAnimator mCarouselAnimator;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state triggers centralizing, so drags and flings are left alone until they
        // stop.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View selectedView = CarouselCentralizer.centralizeCarousel(recyclerView, true);
            if (mOnScrollSelectionListener != null) {
                mOnScrollSelectionListener.onScrollSelectionFinished(selectedView);
            }
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        View currentView = CarouselCentralizer.findChildClosestToCenter(recyclerView, new CarouselCentralizer.ChildProcessor() {
            @Override
            public void processChild(View child, float distanceToCenter) {
                if (mCarouselAnimator != null) {
                    mCarouselAnimator.applyTransformation(recyclerView, child, distanceToCenter);
                }
            }
        });
        if (mOnScrollSelectionListener != null && currentView != null) {
            int recyclerWidth = recyclerView.getWidth();
            // The cast requires this listener to be attached to a CarouselView. In right-to-left
            // layouts the distance is negated, so an offset's sign means the same carousel
            // direction in both layouts.
            float distanceToCentral = ((CarouselView) recyclerView).isRtl()
                    ? -CarouselMetrics.getDistanceToCentralPosition(recyclerWidth, currentView)
                    : CarouselMetrics.getDistanceToCentralPosition(recyclerWidth, currentView);
            float childWidth = currentView.getMeasuredWidth();
            // The offset is measured in child widths: a child 200 pixels wide sitting 50 pixels
            // from center gives 0.25.
            float positionOffset = distanceToCentral / childWidth;
            mOnScrollSelectionListener.onScrollSelectionChanging(currentView, positionOffset);
        }
    }

    public void setOnScrollSelectionListener(OnScrollSelectionListener onScrollSelectionListener) {
        mOnScrollSelectionListener = onScrollSelectionListener;
    }

    public void setCarouselAnimator(CarouselAnimator carouselAnimator) {
        mCarouselAnimator = carouselAnimator;
    }

    public interface OnScrollSelectionListener {
        void onScrollSelectionChanging(View selectedChild, float positionOffset);

        void onScrollSelectionFinished(View selectedChild);
    }
}
