/*
 * Robolectric tests that call the static ad helpers of AdsUtils and InterUtils on a plain
 * Activity. The first test checks initialization, that the ad size's width matches the configured
 * screen width, and that the connection check follows the shadow ConnectivityManager's active
 * network. The second test drives the interstitial loaders of the three ad networks and watches
 * the static fields where each loader stores its ad.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.MobileAds;
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.utils.InterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The w360dp qualifier fixes the screen width, so getAdSize can be expected to report a width of
 * 360.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdHelpersTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.quietAudienceNetwork();
    }

    /**
     * setTestFill is a static switch. Turning it off after each test keeps a filled state from
     * carrying into the next test.
     */
    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
    }

    @Test
    public void theHelpersInitialiseMeasureAndCheckTheNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsUtils.initialize(activity);
        AdsUtils.getAAID();
        // 360 matches the w360dp qualifier set on the class.
        assertEquals(360, AdsUtils.getAdSize(activity).getWidth());

        // Robolectric starts with an active, connected network, so the check is true before the
        // shadow is changed.
        assertTrue(AdsUtils.cekKoneksi());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the helper must report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(AdsUtils.cekKoneksi());
    }

    @Test
    public void eachInterstitialHelperLoadsItsNetworksAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With test fill on, the AdMob load must fill, so sInterstitialAd becomes non-null.
        MobileAds.setTestFill(true);
        AdsUtils.loadAdmobInter(activity);
        TestSupport.waitFor(() -> AdsUtils.sInterstitialAd != null);
        MobileAds.setTestFill(false);
        // A second load with fill off must clear the previously stored ad back to null.
        AdsUtils.loadAdmobInter(activity);
        TestSupport.waitFor(() -> AdsUtils.sInterstitialAd == null);

        AdsUtils.loadFbInter(activity);
        // the Audience Network SDK cannot load its ads on this host, and a failed load clears the ad
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the Audience Network failure
            // callback posted there gets a chance to run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return AdsUtils.fbInterstitialAd == null;
        });

        AdsUtils.loadAppLovinInter(activity);
        // The AppLovin ad object exists at once after the call but is not ready, since nothing has
        // loaded.
        assertNotNull(AdsUtils.minterstitialAd);
        assertFalse(AdsUtils.minterstitialAd.isReady());
        // Releases the interstitial state after the test.
        InterUtils.destroyInterstitialAd(activity);
    }
}
