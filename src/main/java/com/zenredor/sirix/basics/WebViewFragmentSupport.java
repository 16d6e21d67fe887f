/*
 * Fragment that builds a fresh WebView as its whole view and forwards the fragment's resume and
 * pause to it, destroying it when the view goes.
 */
package com.zenredor.sirix.basics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A fragment whose view is a WebView, paused, resumed and destroyed with it.
 */
public class WebViewFragmentSupport extends Fragment {
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getContext());
        return mWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed and the field cleared, so getWebView returns null from here
        // until a new view is created.
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }

    /**
     * Null while the fragment has no view.
     */
    public WebView getWebView() {
        return mWebView;
    }
}
