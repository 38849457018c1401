/* Stand-in for Google Mobile Ads' AdView (the real SDK is not served): loads answer "no fill" on the main thread, or, with the test switch, a plain "Ad" placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * There is no check that the ad size and unit ID were set. Google's AdView throws
     * IllegalStateException when loadAd is called without them, while this stub goes ahead and,
     * without a size, uses a 50 dp tall placeholder. The request's contents are ignored.
     */
    public void loadAd(AdRequest request) {
        boolean fill = MobileAds.isTestFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                showPlaceholder();
            }
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    private void showPlaceholder() {
        float d = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        if (adSize == null) {
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * d)));
        } else {
            addView(text, new LayoutParams((int) (adSize.getWidth() * d), (int) (adSize.getHeight() * d)));
        }
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
