/*
 * Checks WebBrowserActivity when it is started from the intent that getStartIntent builds. The
 * title comes from the first argument, and the WebView loads the URL with JavaScript enabled.
 * Back, the up button and the forward menu item walk through the WebView history, and the activity
 * finishes only when there is nothing left to go back to.
 */
package com.zenredor.sirix.deposit;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenredor.sirix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {
    private WebBrowserActivity mActivity;
    private WebView mWebView;
    private ShadowWebView mShadowWebView;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(WebBrowserActivity.class, WebBrowserActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), "Deposit", "https://srv.test/deposit")).setup().get();
        // The activity's WebView is taken as the first child of R.id.container.
        mWebView = (WebView) ((ViewGroup) mActivity.findViewById(R.id.container)).getChildAt(0);
        mShadowWebView = shadowOf(mWebView);
    }

    @Test
    public void loadsUrlWithJavaScript() {
        assertEquals("Deposit", mActivity.getTitle().toString());
        assertEquals("https://srv.test/deposit", mShadowWebView.getLastLoadedUrl());
        assertTrue(mWebView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backUpAndForwardStepThroughHistoryBeforeLeaving() {
        // The history becomes a, b, c, with c as the current page.
        mShadowWebView.pushEntryToHistory("https://srv.test/a");
        mShadowWebView.pushEntryToHistory("https://srv.test/b");
        mShadowWebView.pushEntryToHistory("https://srv.test/c");

        // The steps trace as follows: back goes from c to b, up goes to a, forward returns to b,
        // and up goes back to a. None of these finishes the activity.
        mActivity.onBackPressed();
        assertEquals("https://srv.test/b", mWebView.getUrl());
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertEquals("https://srv.test/a", mWebView.getUrl());
        shadowOf(mActivity).clickMenuItem(R.id.forward);
        assertEquals("https://srv.test/b", mWebView.getUrl());
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertFalse(mActivity.isFinishing());

        // At a, the first history entry, there is nothing to go back to, so up finishes the
        // activity instead.
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertTrue(mActivity.isFinishing());
    }
}
