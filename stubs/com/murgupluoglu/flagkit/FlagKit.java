/* Stand-in for FlagKit (not served by any registry): a plain coloured rectangle per country code instead of a flag. */
package com.murgupluoglu.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class FlagKit {
    public static Drawable getDrawable(Context context, String countryCode) {
        float d = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.HSVToColor(new float[] {Math.floorMod(countryCode.hashCode(), 360), 0.6f, 0.85f}));
        shape.setSize((int) (48 * d), (int) (32 * d));
        return shape;
    }
}
