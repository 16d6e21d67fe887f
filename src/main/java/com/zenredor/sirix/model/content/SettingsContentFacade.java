/*
 * Writes the chosen app mode and its nickname as two string entries in the default shared
 * preferences.
 */
package com.zenredor.sirix.model.content;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zenredor.sirix.brand.AppMode;

/**
 * Keeps the app's settings in its default SharedPreferences.
 */
public class SettingsContentFacade {
    private static final String KEY_APP_MODE = "app_mode";
    private static final String KEY_APP_MODE_NICKNAME = "app_mode_nickname";

    /**
     * The nickname names the trader that the mode follows.
     */
    public void setAppMode(Context context, AppMode appMode, String nickname) {
        // Both keys go in one edit. apply() updates memory at once and writes to disk in the
        // background. The enum's name() is stored, so renaming a constant changes the stored text.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_APP_MODE, appMode.name())
                .putString(KEY_APP_MODE_NICKNAME, nickname)
                .apply();
    }
}
