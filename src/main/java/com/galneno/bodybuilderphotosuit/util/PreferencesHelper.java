/*
 * Stores two strings, template and ads data, in the private "pref" preferences file; each getter
 * returns an empty string until its value has been set.
 */
package com.galneno.bodybuilderphotosuit.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    SharedPreferences mPref;

    public PreferencesHelper(Context mContext) {
        mPref = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public String getTemplatePreferences() {
        return mPref.getString("template", "");
    }

    public void setTemplatePreferences(String data) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("template", data);
        // commit writes synchronously and does not return until the write finishes, so a caller on
        // the main thread waits for it.
        editor.commit();
    }

    public void setAdsPreferences(String data) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("ads", data);
        editor.commit();
    }

    public String getAdsPreferences() {
        return mPref.getString("ads", "");
    }
}
