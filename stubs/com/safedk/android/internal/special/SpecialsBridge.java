/* Stand-in for SafeDK's SpecialsBridge (not served by any registry): passes calls straight through. */
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView view) {
        view.destroy();
    }
}
