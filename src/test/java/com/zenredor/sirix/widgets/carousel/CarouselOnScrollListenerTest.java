/*
 * Checks the scroll listener that CarouselView drives. On each scroll step, every laid-out child
 * goes to the CarouselAnimator with the signed distance from its centre to the carousel's centre.
 * The child closest to the centre is reported as changing, with that distance as a fraction of a
 * child's width. When scrolling stops, the closest child is moved to the centre and reported as
 * finished. Ten children 100 pixels wide in a carousel 300 pixels wide keep the numbers easy to
 * trace.
 */
package com.zenredor.sirix.widgets.carousel;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CarouselOnScrollListenerTest {
    private static final int CHILD_WIDTH = 100;

    private final List<String> mAnimated = new ArrayList<>();
    private final List<Object[]> mChanging = new ArrayList<>();
    private final List<View> mFinished = new ArrayList<>();
    private CarouselView mCarousel;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mCarousel = new CarouselView(activity);
        mCarousel.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mCarousel.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View child = new View(parent.getContext());
                // With a fixed width, the children start at 0, 100 and 200, and their centres sit
                // at 50, 150 and 250.
                child.setLayoutParams(new RecyclerView.LayoutParams(CHILD_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(child) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        mCarousel.setCarouselAnimator(new CarouselAnimator() {
            @Override
            public void applyTransformation(RecyclerView recyclerView, View child, float distanceToCenter) {
                mAnimated.add(child.getLeft() + ":" + distanceToCenter);
            }
        });
        mCarousel.setOnScrollSelectionListener(new CarouselOnScrollListener.OnScrollSelectionListener() {
            @Override
            public void onScrollSelectionChanging(View selectedChild, float positionOffset) {
                mChanging.add(new Object[]{selectedChild, positionOffset});
            }

            @Override
            public void onScrollSelectionFinished(View selectedChild) {
                mFinished.add(selectedChild);
            }
        });
        // A width of 300 puts the carousel's centre at 150.
        activity.setContentView(mCarousel, new ViewGroup.LayoutParams(300, 100));
        // Idling runs the first layout before the test, so children exist when the test starts.
        ShadowLooper.idleMainLooper();
        // Laying out reports a scroll of zero too.
        mAnimated.clear();
        mChanging.clear();
    }

    @Test
    public void scrollStepAnimatesEachChildAndReportsClosestOffset() {
        // After a scroll of 30, the lefts are -30, 70, 170 and 270 and the centres are 20, 120,
        // 220 and 320. Subtracting the carousel centre of 150 gives -130, -30, 70 and 170. Child 1
        // is the closest, and -30 over 100 gives the offset -0.3.
        mCarousel.scrollBy(30, 0);
        assertEquals("[-30:-130.0, 70:-30.0, 170:70.0, 270:170.0]", mAnimated.toString());
        assertSame(mCarousel.getChildAt(1), mChanging.get(0)[0]);
        assertEquals(-0.3f, (float) mChanging.get(0)[1], 0.001f);

        mCarousel.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        ShadowLooper.idleMainLooper();
        // The new layout after the direction change reports a scroll too, so those records are
        // dropped first.
        mChanging.clear();
        // Right to left the first child starts at the right edge.
        mCarousel.scrollBy(-30, 0);
        View closest = (View) mChanging.get(0)[0];
        // Scrolling 30 the other way leaves the closest child's centre at 180, 30 to the right of
        // the carousel's centre. Yet the offset is -0.3, the same as in the left to right case,
        // where the child sat 30 to the left.
        assertEquals(180, (closest.getLeft() + closest.getRight()) / 2);
        assertEquals(-0.3f, (float) mChanging.get(0)[1], 0.001f);
    }

    @Test
    public void stoppedScrollCentresClosestChildAndReportsIt() {
        // Idling runs the smooth scroll to its end. Child 1's centre stops at 130, 20 short of the
        // carousel's centre, and the listener then centres it at 150.
        mCarousel.smoothScrollBy(20, 0);
        ShadowLooper.idleMainLooper();
        View selected = mFinished.get(mFinished.size() - 1);
        assertSame(mCarousel.getChildAt(1), selected);
        assertEquals(150, (selected.getLeft() + selected.getRight()) / 2);
    }
}
