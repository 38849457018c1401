/*
 * Starts ControllerActivity under Robolectric and checks the ad behaviour through static state in
 * AdsUtils and InterUtils: a banner is added when AdMob fills, an interstitial shows on the third
 * tap that opens the server list, loading falls back from AdMob to Audience Network and then
 * AppLovin when nothing fills, and taps are still counted with ads off. reset() runs before and
 * after each test, because those fields are static and are shared across tests. Every activity
 * built by start() is recorded in started, so tearDown can take each one through pause, stop and
 * destroy.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.utils.InterUtils;
import com.valrarel.apps.studio.violentvpn.utils.PenyimpanKlik;
import com.valrarel.apps.studio.violentvpn.view.activites.ChangeServerActivity;
import com.valrarel.apps.studio.violentvpn.view.activites.ControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 9: banners, interstitials every third tap, and the ad chain. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * tearDown destroys every controller listed here, so a test that destroys one itself must
     * remove it from the list.
     */
    private final List<ActivityController<ControllerActivity>> started = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.quietAudienceNetwork();
        reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<ControllerActivity> c : started) {
            c.pause().stop().destroy();
        }
        reset();
    }

    /**
     * Restores the static defaults: ads on, test fill off, no cached interstitial for any network,
     * and retryCount at 0.
     */
    private static void reset() {
        MobileAds.setTestFill(false);
        AdsUtils.MODE_ADS = true;
        InterUtils.admobInterAd = null;
        InterUtils.facebookInterAd = null;
        InterUtils.applovinInterAd = null;
        InterUtils.retryCount = 0;
    }

    @Test
    public void filledBannerAndInterstitialOnThirdTap() {
        MobileAds.setTestFill(true);
        start();
        ViewGroup banner = activity.findViewById(R.id.banner_layout);
        // Exactly one child, the AdView, must be in banner_layout after a filled load.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // the block and the connect button (no server yet: it opens the list) share one counter
        tapOpensList(R.id.server_selection_block);
        // This is the second counted tap. The two views share one counter, so no dialog is shown
        // yet.
        tapOpensList(R.id.btn_connect);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Holds the loaded ad so the test can check afterwards that the shown ad was replaced and
        // not reused.
        InterstitialAd used = InterUtils.admobInterAd;
        tapOpensList(R.id.server_selection_block);
        // The third tap shows the interstitial. The test expects it to appear as an AlertDialog
        // whose message text is "Ad".
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("interstitial shown", ad != null && ad.isShowing());
        assertEquals("Ad", ((TextView) ad.findViewById(android.R.id.message)).getText().toString());
        assertNotNull("a new ad is loaded", InterUtils.admobInterAd);
        assertNotSame("the shown ad is not shown again", used, InterUtils.admobInterAd);
    }

    /**
     * Has no assertions, so it passes as long as no exception is thrown. Bottom bar items 0 and 1
     * are each opened in a fresh activity, which is then paused and resumed twice and destroyed
     * while banners may still be pending.
     */
    @Test
    public void bannersOfAScreenLeftBeforeTheyLoadDoNotReachIt() {
        MobileAds.setTestFill(true);
        for (int item = 0; item < 2; item++) {
            ActivityController<ControllerActivity> c = Robolectric.buildActivity(ControllerActivity.class).setup();
            ((ViewGroup) c.get().findViewById(R.id.main_bottom_nav)).getChildAt(item).performClick();
            // Runs the work posted by the tab click before the lifecycle calls begin.
            shadowOf(getMainLooper()).idle();
            // Home, then Menu: each return asks for a new banner, and the app is left before the
            // last two load
            c.pause().resume().pause().resume().pause().stop().destroy();
            // Runs any callbacks still queued after destroy, which is where a late banner would
            // arrive.
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void noFillFallsBackToAudienceNetworkThenAppLovin() {
        // With fill off, AdMob does not fill, an Audience Network ad has been created, and
        // AppLovin has not been asked yet.
        start();
        assertNull(InterUtils.admobInterAd);
        assertNotNull(InterUtils.facebookInterAd);
        assertNull(InterUtils.applovinInterAd);
        // Audience Network answers onError ("Can't load Audience Network Dex") after 500 ms
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(InterUtils.applovinInterAd);
        assertFalse(InterUtils.applovinInterAd.isReady());
        assertFalse(InterUtils.facebookInterAd.isAdLoaded());
        // No network filled a banner, so banner_layout stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_layout)).getChildCount());

        // no network filled: the third tap still opens the list, without an ad
        tapOpensList(R.id.btn_connect);
        tapOpensList(R.id.btn_connect);
        tapOpensList(R.id.btn_connect);
        // The third tap still opens the list, and no dialog appears because no interstitial was
        // loaded.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adsOffLoadNothingAndTapCountSurvivesRestart() {
        MobileAds.setTestFill(true);
        // Ads are switched off before the activity starts, so no banner and no AdMob interstitial
        // load even with fill on.
        AdsUtils.MODE_ADS = false;
        start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_layout)).getChildCount());
        assertNull(InterUtils.admobInterAd);
        tapOpensList(R.id.server_selection_block);
        // Both taps are counted even with ads off.
        tapOpensList(R.id.server_selection_block);
        // Destroys the first activity here and clears the list, so tearDown does not destroy it a
        // second time.
        started.get(0).pause().stop().destroy();
        started.clear();

        AdsUtils.MODE_ADS = true;
        start();
        // The count of 2 is read back through PenyimpanKlik after the restart, which shows it
        // outlived the activity.
        assertEquals(2, new PenyimpanKlik(activity).getButtonClickCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // This is the third tap overall, now with ads on, so the interstitial shows and the count
        // reaches 3.
        tapOpensList(R.id.server_selection_block);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("third tap after restart shows the interstitial", ad != null && ad.isShowing());
        assertEquals(3, new PenyimpanKlik(activity).getButtonClickCount());
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs the work posted during startup, such as ad loads.
     */
    private void start() {
        ActivityController<ControllerActivity> c = Robolectric.buildActivity(ControllerActivity.class).setup();
        started.add(c);
        activity = c.get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps a view, runs the posted work, then checks that the next activity started for a result
     * is ChangeServerActivity. Each call takes that recorded start from the queue, so the next
     * call checks the next start.
     */
    private void tapOpensList(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ChangeServerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
