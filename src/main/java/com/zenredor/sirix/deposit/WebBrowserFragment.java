/*
 * Loads one URL, passed as a fragment argument, into the WebView from WebViewFragmentSupport and
 * exposes its forward and back history to the hosting activity. getInstance stores the link, and
 * onViewCreated configures the WebView and loads the link once the view exists.
 */
package com.zenredor.sirix.deposit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import com.zenredor.sirix.basics.WebViewFragmentSupport;

public class WebBrowserFragment extends WebViewFragmentSupport {
    private final static String URL_KEY = "url_key";

    static WebBrowserFragment getInstance(String link) {
        Bundle arg = new Bundle();
        arg.putString(URL_KEY, link);
        WebBrowserFragment fragment = new WebBrowserFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            String link = getArguments().getString(URL_KEY);
            // Cache and history are cleared before loading, so back history starts at this page
            // and no cached content is reused. JavaScript and DOM storage are turned on for the
            // page.
            if(link != null) {
                getWebView().getSettings().setJavaScriptEnabled(true);
                getWebView().getSettings().setDomStorageEnabled(true);
                getWebView().clearCache(true);
                getWebView().clearHistory();
                getWebView().loadUrl(link);
            }

            // setAcceptThirdPartyCookies exists only from API 21, so older versions get the global
            // cookie switch instead. Cookies are set up even when no link was given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(getWebView(), true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        }
    }

    /**
     * The null checks here and below cover calls made while the base class has no WebView.
     */
    public boolean isForwardAllowed() {
        return getWebView() != null && getWebView().canGoForward();
    }

    public boolean isBackAllowed() {
        return getWebView() != null && getWebView().canGoBack();
    }

    public void forward() {
        if(getWebView() != null) {
            getWebView().goForward();
        }
    }

    public void back() {
        if(getWebView() != null) {
            getWebView().goBack();
        }
    }
}
