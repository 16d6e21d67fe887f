/*
 * Resolves a colour resource through ContextCompat, which works on every API level.
 */
package com.zenredor.sirix.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class MainUtils {
    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
