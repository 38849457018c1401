/*
 * Loads interstitial ads through a fallback chain: AdMob first, Facebook Audience Network when
 * AdMob fails to load, then AppLovin MAX when Facebook fails. All state sits in static fields
 * shared by every caller, so one chain runs for the whole app. displayInterstitialAd checks the
 * networks in the same order and shows the first ready ad. Showing an AdMob ad, or closing a
 * Facebook or AppLovin ad, starts a new round from AdMob. retryCount counts rounds that end with
 * AppLovin failing, and the chain stops after the third such round.
 */
package com.valrarel.apps.studio.violentvpn.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class InterUtils {
    public static InterUtils instance;
    /**
     * Holds the latest ad object of each network; each loader replaces only its own field, and
     * displayInterstitialAd reads all three.
     */
    public static com.facebook.ads.InterstitialAd facebookInterAd;
    public static InterstitialAd admobInterAd;
    public static MaxInterstitialAd applovinInterAd;
    /**
     * Number of rounds whose last step, AppLovin, failed; reset to 0 when a Facebook or AppLovin
     * ad is closed, but not when an AdMob ad is shown.
     */
    public static int retryCount = 0;
    public static final String TAG = "InterUtils";

    public static InterUtils getInstance() {
        if (instance == null) {
            instance = new InterUtils();
        }
        return instance;
    }

    /**
     * Entry point for a new round, which always starts at AdMob, the first network of the chain.
     */
    public static void loadInterstitialAd(Context context) {
            loadAdmobInterstitial(context);
    }

    private static void loadAdmobInterstitial(Context context) {
        List<String> testDeviceIds = Arrays.asList("2A91BE97736F401AC1CA57E63887166C");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration is set globally on MobileAds before each request, so it applies to
        // this load and to later AdMob loads.
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                context,
                AdsUtils.admobInter,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d(TAG, "Admob Interstitial Ad loaded");
                        // Storing the ad here is what makes displayInterstitialAd pick AdMob
                        // first; Facebook and AppLovin are requested only after an AdMob failure.
                        admobInterAd = interstitialAd;
                        super.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "Admob Interstitial Ad failed to load: " + loadAdError);
                        loadFacebookInterstitial(context); // Try next network
                        admobInterAd = null;
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    private static void loadFacebookInterstitial(Context context) {
        // Each round destroys and replaces the previous Facebook ad object.
        if (facebookInterAd != null) {
            facebookInterAd.destroy();
        }
        // The context is captured by the listener below and passed on to the AppLovin step or to
        // the next AdMob round.
        facebookInterAd = new com.facebook.ads.InterstitialAd(context, AdsUtils.fbInter);
        AdSettings.addTestDevice("72dd4916-e180-4c0d-b23a-b1beac6fb81f");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG, "Facebook Interstitial Ad displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A shown ad was closed normally, so the count of failed rounds starts over.
                retryCount = 0;
                loadAdmobInterstitial(context); // Start again from the first network
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "Facebook Interstitial Ad failed to load: " + adError.getErrorMessage());
                loadApplovinInterstitial(context); // Try next network
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Facebook Interstitial Ad loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Facebook Interstitial Ad clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Loading is asynchronous and success only logs; displayInterstitialAd later finds the ad
        // through isAdLoaded.
        facebookInterAd.loadAd(facebookInterAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    private static void loadApplovinInterstitial(Context context) {
        AppLovinSdk.initializeSdk(context);
        if (applovinInterAd != null) {
            applovinInterAd.destroy();
        }
        // The cast requires the context passed to loadInterstitialAd to be an Activity; a plain
        // Context throws ClassCastException once the chain reaches this step.
        applovinInterAd = new MaxInterstitialAd(AdsUtils.appLovinInter, (Activity) context);
        applovinInterAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d(TAG, "AppLovin Interstitial Ad loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d(TAG, "AppLovin Interstitial Ad displayed");
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                retryCount = 0;
                loadAdmobInterstitial(context); // Start again from the first network
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d(TAG, "AppLovin Interstitial Ad failed to load: " + maxError);
                // Worked count from 0: the first and second failures raise it to 1 and 2 and
                // restart at AdMob; the third makes it 3, and no further load starts.
                retryCount++;
                if (retryCount < 3) { // Try up to 3 times
                    loadAdmobInterstitial(context); // Start again from the first network
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        });
        applovinInterAd.loadAd();
    }

    /**
     * Returns true when an ad was shown and false when no network has one ready, so the caller can
     * carry on without an ad; the AdMob branch needs context to be an Activity.
     */
    public static boolean displayInterstitialAd(Context context) {
        if (admobInterAd != null) {
            admobInterAd.show((Activity) context);
            // An AdMob ad shows once, so the chain loads the next one from AdMob.
            admobInterAd = null;
            loadAdmobInterstitial(context);
            return true;
        } else if (facebookInterAd != null && facebookInterAd.isAdLoaded()) {
            // No reload here; onInterstitialDismissed starts the next round after the user closes
            // the ad.
            facebookInterAd.show();
            return true;
        } else if (applovinInterAd != null && applovinInterAd.isReady()) {
            // As with Facebook, the next round starts from onAdHidden once the ad is closed.
            applovinInterAd.showAd();
            return true;
        }
        return false;
    }

    /**
     * Facebook and AppLovin ads are destroyed whether loading, loaded or shown, so their listeners
     * start no new round. The AdMob ad is left as is.
     */
    public static void destroyInterstitialAd(Context context) {
        if (facebookInterAd != null) {
            facebookInterAd.destroy();
        }
        if (applovinInterAd != null) {
            applovinInterAd.destroy();
        }
    }
}
