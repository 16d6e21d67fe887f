/*
 * RecyclerView subclass that owns one scroll listener, registered in the constructor, and forwards
 * the selection listener and the animator to it.
 */
package com.zenredor.sirix.widgets.carousel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that centres the child nearest its centre when scrolling stops, reports the
 * selection and lets a CarouselAnimator transform its children as they scroll.
 */
public class CarouselView extends RecyclerView {
    private final CarouselOnScrollListener mCarouselOnScrollListener = new CarouselOnScrollListener();

    public CarouselView(Context context) {
        // Both constructors reach the two-argument one, so the scroll listener is always
        // registered; layout inflation uses that two-argument form.
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(mCarouselOnScrollListener);
    }

    public void setOnScrollSelectionListener(CarouselOnScrollListener.OnScrollSelectionListener listener) {
        mCarouselOnScrollListener.setOnScrollSelectionListener(listener);
    }

    public void setCarouselAnimator(CarouselAnimator carouselAnimator) {
        mCarouselOnScrollListener.setCarouselAnimator(carouselAnimator);
    }

    public boolean isRtl() {
        // True when the resolved layout direction is right-to-left.
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
