/*
 * Lazily created single instance holding three attribution values, read from a conversion-data map
 * under the KEY_ constants.
 */
package com.zenredor.sirix.v2.Managers;

import java.util.Map;

/**
 * Keeps the install-attribution data that AppsFlyer hands in; all null until it does.
 */
public class AppsFlyerManager {
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_CLICK_ID = "clickid";
    public static final String KEY_CID = "cid";

    private static AppsFlyerManager mInstance;

    private String mLanguage;
    private String mClickID;
    private String mCID;

    /**
     * Synchronized so that only one instance is created even if several threads ask for it first.
     */
    public static synchronized AppsFlyerManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppsFlyerManager();
        }
        return mInstance;
    }

    /**
     * Each call overwrites all three fields, so a key missing from the map sets its value back to
     * null.
     */
    public void onConversionDataLoaded(Map<String, String> conversionData) {
        mLanguage = conversionData.get(KEY_LANGUAGE);
        mClickID = conversionData.get(KEY_CLICK_ID);
        mCID = conversionData.get(KEY_CID);
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getClickID() {
        return mClickID;
    }

    public String getCID() {
        return mCID;
    }
}
