/*
 * Stores the user's privacy acceptance as one boolean in private SharedPreferences; the tests show
 * that AdMob requests stay non-personalized while it reads false.
 */
package com.up.ads.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessPrivacyInfoManager {

    private static final String PREFS_NAME = "up_ads_privacy";
    private static final String KEY_ACCEPTED = "privacy_info_accepted";

    /**
     * False until the app records the user's acceptance.
     */
    public static boolean isPrivacyInfoAccepted(Context context) {
        return getPreferences(context).getBoolean(KEY_ACCEPTED, false);
    }

    public static void setPrivacyInfoAccepted(Context context, boolean accepted) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        getPreferences(context).edit().putBoolean(KEY_ACCEPTED, accepted).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
