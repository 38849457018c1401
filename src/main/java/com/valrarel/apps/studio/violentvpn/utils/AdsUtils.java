/*
 * Holds ad-network settings as public mutable statics and helpers that use them. initialize starts
 * Google Mobile Ads, Audience Network and AppLovin, and configures test devices and AppLovin's
 * mediation provider. Each load method then starts an asynchronous interstitial load and keeps the
 * result in a static field that callers read later. AdMob and Audience Network reset their field
 * to null when a load fails. getAAID and cekKoneksi take their context from ClientProperties
 * instead of a parameter.
 */
package com.valrarel.apps.studio.violentvpn.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.Arrays;
import java.util.List;

public class AdsUtils {

    public static boolean MODE_ADS = true;
    /**
     * These endpoint strings are public and non-final, so any class can reassign them at runtime.
     */
    public static String URL_JSON = "https://admin.example/api.php";
    public static String URL_JSON_UPDATE = "https://admin.example/api-update.php";
    public static String URL_API_TIKTOK = "https://api.example/api/tiktok";
    public static String URL_SERVER_LIST = "https://www.vpngate.net/api/iphone/";

    /**
     * Each SDK's initialize call gets an empty completion listener. This method returns before
     * initialization finishes, and nothing records when or whether it succeeds.
     */
    public static void initialize(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices in this list receive test ads. setRequestConfiguration applies to ad requests
        // made after it, including the one built in loadAdmobInter.
        List<String> testDeviceIds = Arrays.asList("2A91BE97736F401AC1CA57E63887166C");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(context);

        // In this mode Audience Network crashes on integration errors in debuggable builds rather
        // than only logging them.
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // APPLOVIN
        AppLovinSdk applovin = AppLovinSdk.getInstance(context);
        // Initialization is asynchronous, and the empty listener ignores the returned
        // configuration.
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        // Requests from these advertising IDs are served AppLovin test ads.
        applovin.getSettings().setTestDeviceAdvertisingIds(Arrays.asList("ce4f6408-c8ae-4af6-9fce-fe9385d6d08f"));
        // The "max" mediation provider is what loadAppLovinInter's MaxInterstitialAd loads through.
        applovin.setMediationProvider("max");
        // This flips the current mute setting rather than setting it, so each call to initialize
        // inverts it, and two calls restore the earlier state.
        applovin.getSettings().setMuted(!applovin.getSettings().isMuted());


    }



    /**
     * Of these unit IDs, the load methods below read admobInter, fbInter and appLovinInter.
     */
    public static String one_Signal_ID = "YOUR_ONESIGNAL_APP_ID";
    public static String admobBanner = "YOUR_ADMOB_BANNER_ID";
    public static String admobInter = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String admobRewards = "YOUR_ADMOB_REWARDED_ID";
    public static String admobNative = "YOUR_ADMOB_NATIVE_ID";
    public static String fbBanner = "YOUR_FB_BANNER_ID";
    public static String fbInter = "YOUR_FB_INTERSTITIAL_ID";
    public static String fbRewards = "YOUR_FB_REWARDED_ID";
    public static String fbNative = "YOUR_FB_NATIVE_ID";
    public static String appLovinBanner = "YOUR_APPLOVIN_BANNER_ID";
    public static String appLovinInter = "YOUR_APPLOVIN_INTERSTITIAL_ID";
    public static String applovinRewards = "YOUR_APPLOVIN_REWARDED_ID";
    public static String appLovinNative = "YOUR_APPLOVIN_NATIVE_ID";

    /**
     * The advertising ID is fetched on AsyncTask's background executor because
     * getAdvertisingIdInfo blocks. The result is only logged, never returned or stored, so callers
     * get nothing back.
     */
    public static void getAAID() { // AAID = ANDROID ADS ID
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(ClientProperties.getApplicationContext());
                    // A null Info yields a null ID instead of dereferencing it.
                    String advertId = idInfo != null ? idInfo.getId() : null;
                    Log.i("UIDMY", advertId);
                } catch (Exception e) {
                    // Any failure inside the task is caught and logged here, so no error reaches
                    // the caller.
                    Log.e("errorAmbilUIDMY", String.valueOf(e));
                }
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports both connected and available.
     * With no active network it returns false.
     */
    public static boolean cekKoneksi() {
        // Mengecek kondisi koneksi internet
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) ClientProperties.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            isConnected = true;
        }
        return isConnected;
    }

    /* HAL TERKAIT ADMOB */

    public static AdSize getAdSize(Activity adActivity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = adActivity.getWindowManager().getDefaultDisplay();
        // getMetrics fills this object with the display's pixel size and density.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // Converts pixels to density-independent pixels, truncating the fraction. For example,
        // 1080 px at density 2.625 gives 411.43, which becomes 411 dp for the adaptive banner
        // width.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adActivity, adWidth);
    }

    /**
     * All five HPK_ADMOB strings are added as keywords to every interstitial request in
     * loadAdmobInter.
     */
    public static String HPK_ADMOB1 = "Utang Bank";
    public static String HPK_ADMOB2 = "Crypto";
    public static String HPK_ADMOB3 = "Bitcoin";
    public static String HPK_ADMOB4 = "Ethereum";
    public static String HPK_ADMOB5 = "Binance";


    /**
     * Set when an AdMob interstitial loads and cleared on failure. During a load it keeps whatever
     * value it had before.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd sInterstitialAd;

    /**
     * Returns at once. sInterstitialAd changes only later, when one of the two callbacks runs.
     */
    public static void loadAdmobInter(Context context) {
        AdRequest adRequest = new AdRequest.Builder().addKeyword(HPK_ADMOB1).addKeyword(HPK_ADMOB2)
                .addKeyword(HPK_ADMOB3).addKeyword(HPK_ADMOB4).addKeyword(HPK_ADMOB5).build();
        // The load uses the application context rather than the Context passed in.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context.getApplicationContext(), admobInter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        sInterstitialAd = interstitialAd;
                        Log.i("interSukses", String.valueOf(interstitialAd));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("admobInter", String.valueOf(loadAdError));
                        // Handle the error
                        sInterstitialAd = null;
                    }
                });
    }

    /**
     * onAdLoaded leaves this field unchanged, so a non-null value alone does not show that the ad
     * has finished loading.
     */
    public static InterstitialAd fbInterstitialAd;
    /**
     * Each call replaces fbInterstitialAd with a new instance, and onError sets it back to null, so
     * callers must null-check it.
     */
    public static void loadFbInter(Context context) {
        // The new instance replaces the old one before loading starts. A call made while an
        // earlier load is still running therefore discards the earlier instance.
        fbInterstitialAd = new InterstitialAd(context, fbInter);
        // Add a test device to show Test Ads
        AdSettings.addTestDevice("HASHED ID");

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                fbInterstitialAd = null;
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached through the load config. Of its callbacks, only onError has any
        // effect.
        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Replaced with a new instance on each loadAppLovinInter call.
     */
    public static MaxInterstitialAd minterstitialAd;
    public static void loadAppLovinInter(Context context) {
        // The context is cast to Activity, so passing an application or service context throws
        // ClassCastException.
        minterstitialAd = new MaxInterstitialAd(appLovinInter, (Activity) context);
        // No listener is set, so this method neither sees nor handles whether the load succeeds.
        minterstitialAd.loadAd();
    }
}
