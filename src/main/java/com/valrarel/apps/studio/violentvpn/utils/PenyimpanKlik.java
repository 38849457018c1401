/*
 * Stores one integer click count in a private SharedPreferences file and reads it back, returning
 * 0 when nothing has been saved yet.
 */
package com.valrarel.apps.studio.violentvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PenyimpanKlik {
    private static final String PREF_NAME = "Button_Clicked";
    private static final String KEY_BUTTON_CLICK_COUNT = "button_click_count";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public PenyimpanKlik(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is created per instance and reused by every save.
        editor = pref.edit();
    }


    public void saveButtonClickCount(int count) {
        editor.putInt(KEY_BUTTON_CLICK_COUNT, count);
        // apply writes to disk in the background, but the new value is visible to
        // getButtonClickCount right away.
        editor.apply();
    }

    public int getButtonClickCount() {
        return pref.getInt(KEY_BUTTON_CLICK_COUNT, 0);
    }
}
