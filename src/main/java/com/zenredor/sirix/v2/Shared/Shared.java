/*
 * Builds a deposit or trade-for-real URL by filling numbered placeholders in a template, and sends
 * informational log lines to Crashlytics. Language, click id and CID are read from the
 * AppsFlyerManager singleton on each call, so the same arguments can give different URLs as that
 * singleton's state changes.
 */
package com.zenredor.sirix.v2.Shared;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zenredor.sirix.v2.Managers.AppsFlyerManager;

public class Shared {
    public static String depositOrTradeForRealUrl(String url, String serverUrl, String sessionId, String language) {

        String result;

        // A null template gives an empty string, never null.
        if (url == null) {
            result = "";
        } else {
            result = url;


            // A non-empty language held by AppsFlyerManager overrides the argument: "/{0}/deposit"
            // with manager language "de" and argument "en" becomes "/de/deposit".
            if((AppsFlyerManager.getInstance().getLanguage()!= null ) && (AppsFlyerManager.getInstance().getLanguage().length() > 0)) {
                result = result.replace("{0}", AppsFlyerManager.getInstance().getLanguage());
            } else {
                result = result.replace("{0}", language);
            }


            if (serverUrl != null) {
                result = result.replace("{1}", serverUrl);
            } else {
                // A null server URL removes {1}, but a null session id, click id or CID leaves its
                // placeholder in the result.
                result = result.replace("{1}", "");
            }

            if (sessionId != null) {
                result = result.replace("{2}", sessionId);
            }

            if ( AppsFlyerManager.getInstance().getClickID() != null ) {
                result = result.replace("{4}", AppsFlyerManager.getInstance().getClickID());
            }

            if ( AppsFlyerManager.getInstance().getCID() != null ) {
                result = result.replace("{5}", AppsFlyerManager.getInstance().getCID());
            }

        }

        return result;
    }

    public static void logReport(String tag,String msg){
        Crashlytics.log(Log.INFO, tag, msg);
    }
}
