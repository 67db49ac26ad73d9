/*
 * Saves font size and day mode in one SharedPreferences file, which is cached in a static field
 * after the first lookup. Unsaved values read as 18 and day mode on. Setters write with commit,
 * which blocks until the write finishes.
 */
package com.pelnerex.namemeaning.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    private static SharedPreferences preferences;

    public static int getFontSize(Context context) {
        return getPreferences(context).getInt("font_size", 18);
    }

    public static void setFontSize(Context context, int fontSize) {
        getPreferences(context).edit().putInt("font_size", fontSize).commit();
    }

    public static void setDayMode(Context context, boolean dayMode) {
        getPreferences(context).edit().putBoolean("dayMode", dayMode).commit();
    }

    public static boolean isDayMode(Context context) {
        return getPreferences(context).getBoolean("dayMode", true);
    }

    private static SharedPreferences getPreferences(Context context) {
        // Only the first caller's context opens the file. Later calls reuse that instance and
        // ignore their own context.
        if (preferences == null) {
            // The file is named after the package.
            preferences = context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
