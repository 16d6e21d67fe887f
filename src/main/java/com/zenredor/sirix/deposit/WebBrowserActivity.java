/*
 * Shows one web page inside a WebBrowserFragment, with its title and URL passed through the start
 * Intent. getStartIntent packs both into a nested Bundle, and onCreate reads them back through
 * getStringFromExtra. The menu forward item, the home button and the back key move through the
 * WebView's history before falling back to normal activity navigation.
 */
package com.zenredor.sirix.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenredor.sirix.R;
import com.zenredor.sirix.basics.BaseContainerActivity;

public class WebBrowserActivity extends BaseContainerActivity {
    private final static String URL_LINK_KEY = "url_link_key";
    private final static String WEB_BROWSER_FRAGMENT_TAG = "webBrowserFragment";

    private WebBrowserFragment mWebBrowserFragment;

    /**
     * Both values sit in one inner Bundle stored under the extra "data". Inside it the title also
     * uses the key "data", which is the key onCreate reads back.
     */
    public static Intent getStartIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", title);
        bundle.putString(URL_LINK_KEY, url);
        intent.putExtra("data", bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getStringFromExtra("data");
        setTitle(title);

        // After a configuration change the fragment manager already holds the fragment under this
        // tag, so it is reused instead of stacking a second copy in the container.
        mWebBrowserFragment = (WebBrowserFragment) getSupportFragmentManager().findFragmentByTag(WEB_BROWSER_FRAGMENT_TAG);
        if(mWebBrowserFragment == null) {
            mWebBrowserFragment = WebBrowserFragment.getInstance(getStringFromExtra(URL_LINK_KEY));
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    mWebBrowserFragment).commit();
        }
    }

    private String getStringFromExtra(String key) {
        Bundle intentExtraBundle = getIntent().getBundleExtra("data");
        // Returns null when the Intent has no "data" Bundle, for example when the activity was
        // started without getStartIntent.
        return null != intentExtraBundle ? intentExtraBundle.getString(key) : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.m_web, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            // Forward counts as handled even when there is no forward history, so the tap is
            // consumed without any effect.
            case R.id.forward:
                if(mWebBrowserFragment != null && mWebBrowserFragment.isForwardAllowed()) {
                    mWebBrowserFragment.forward();
                }
                success = true;
                break;
            case android.R.id.home:
                // With page history, home steps back one page. Without it, control falls to the
                // default branch and the base activity handles home.
                if(mWebBrowserFragment != null && mWebBrowserFragment.isBackAllowed()) {
                    mWebBrowserFragment.back();
                    success = true;
                    break;
                } // otherwise fall through to the default handling
            default:
                success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through page history first and closes the activity only once the
        // WebView has none.
        if(mWebBrowserFragment != null && mWebBrowserFragment.isBackAllowed()) {
            mWebBrowserFragment.back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean hasMainActionBarItem() {
        return false;
    }
}
