/* Stand-in for Google Mobile Ads' MobileAds (the real SDK is not served): initialization and the test-only fill switch. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean fill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /* For tests only: make loads succeed with placeholder ads. */
    public static void setTestFill(boolean fill) {
        MobileAds.fill = fill;
    }

    public static boolean isTestFill() {
        return fill;
    }
}
