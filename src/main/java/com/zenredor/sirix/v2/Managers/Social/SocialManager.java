/*
 * Fetches the interesting-traders list from the social server. loadInterestingTraders builds the
 * URL on the caller's thread. On a new background thread, get makes the HTTP request and parses
 * the JSON with Gson. The outcome is then posted through a main-looper Handler, which updates
 * SocialModel on success and informs the callback either way. The instance is a lazily created
 * singleton.
 */
package com.zenredor.sirix.v2.Managers.Social;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenredor.sirix.brand.TradingEnvironment;
import com.zenredor.sirix.callbacks.EmptyResponseCallback;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.v2.DataObjects.Social.SocialTradersDataObject;
import com.zenredor.sirix.v2.Models.SocialModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SocialManager {
    private static SocialManager mInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SocialManager getInstance() {
        if (mInstance == null) {
            mInstance = new SocialManager();
        }
        return mInstance;
    }

    /**
     * Loads the top count interesting traders from the current environment's social server off the
     * main thread. On success they replace SocialModel's traders; either way the callback runs on
     * the main thread, and a failure leaves SocialModel as it was.
     */
    public void loadInterestingTraders(int count, final EmptyResponseCallback callback) {
        final String url = AppSingletons.getEnvironmentService().getEnvironment()
                .getUrl(TradingEnvironment.Type.SOCIAL) + "/traders/interesting?count=" + count;
        // Every call starts its own thread; when calls overlap, whichever posts its result last
        // sets SocialModel's traders.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final SocialTradersDataObject traders = get(url);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            SocialModel.getInstance().setInterestingTraders(traders.data);
                            callback.onSuccess();
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, including a JSON parse error, reaches the callback on the
                    // main thread, so the callback must not be null.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static SocialTradersDataObject get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 becomes an IOException carrying the code and the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                SocialTradersDataObject traders = new Gson().fromJson(reader, SocialTradersDataObject.class);
                // Gson returns null for an empty body, which is turned into a failure as well.
                if (traders == null) {
                    throw new IOException("Empty response from " + url);
                }
                return traders;
            }
        } finally {
            // Runs whether reading succeeded or threw, after the reader has been closed.
            connection.disconnect();
        }
    }
}
