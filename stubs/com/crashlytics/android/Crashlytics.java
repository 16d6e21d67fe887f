// Stand-in for Crashlytics, which no registry serves: its log goes to Android's log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(int priority, String tag, String msg) {
        // Nothing is kept for a crash report here, unlike Crashlytics, which sends logged lines
        // with the next report.
        Log.println(priority, tag, msg);
    }
}
