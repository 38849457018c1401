/*
 * Tests SplashActivity's start: it requests ad settings from URL_JSON with a package_name query,
 * copies them into AdsUtils statics, calls URL_JSON_UPDATE on the first start only, and starts
 * ControllerActivity after 2 s of Robolectric's main-looper clock. setUp points both static URLs
 * at a fresh MockWebServer and presets MODE_ADS, admobBanner and HPK_ADMOB1. Tests can then tell
 * whether an answer overwrote them. Responses are enqueued in the order the splash makes its
 * requests: settings first, then the update call.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.view.activites.ControllerActivity;
import com.valrarel.apps.studio.violentvpn.view.activites.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * There are 18 keys, and settings() sets each to its own name plus "-value", so an assertion
     * shows which key went to which field: "fb_inter" gives fbInter the value "fb_inter-value".
     */
    private static final String[] KEYS = {"admob_banner", "admob_inter", "admob_native", "admob_rewards",
            "applovin_banner", "applovin_inter", "applovin_native", "applovin_rewards", "fb_banner",
            "fb_inter", "fb_native", "fb_rewards", "hpk_admob_1", "hpk_admob_2", "hpk_admob_3",
            "hpk_admob_4", "hpk_admob_5", "one_signal_id"};

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        AdsUtils.URL_JSON = server.url("/api.php").toString();
        AdsUtils.URL_JSON_UPDATE = server.url("/api-update.php").toString();
        AdsUtils.MODE_ADS = false;
        // Known values set beforehand let the error and empty-data tests show that nothing was
        // overwritten.
        AdsUtils.admobBanner = "YOUR_ADMOB_BANNER_ID";
        AdsUtils.HPK_ADMOB1 = "Utang Bank";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AdsUtils.MODE_ADS = true;
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * With withServer false the body is {"data":[]}; with true it is {"data":[{"mode_ads":true,
     * ...each key...}]}.
     */
    private static MockResponse settings(boolean withServer) throws Exception {
        JSONArray data = new JSONArray();
        if (withServer) {
            JSONObject ads = new JSONObject().put("mode_ads", true);
            for (String key : KEYS) {
                ads.put(key, key + "-value");
            }
            data.put(ads);
        }
        return new MockResponse().setBody(new JSONObject().put("data", data).toString());
    }

    /** The first start stores every ad setting, calls the update address once and moves on after 2 s. */
    @Test
    public void storesTheAdSettingsAndOpensTheMainScreenAfterTwoSeconds() throws Exception {
        server.enqueue(settings(true));
        server.enqueue(new MockResponse().setBody("{}"));
        Activity splash = launch();

        // takeRequest waits up to 5 s and returns null if no request arrives.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api.php", request.getRequestUrl().encodedPath());
        assertEquals(splash.getPackageName(), request.getRequestUrl().queryParameter("package_name"));
        // The settings are applied after the answer arrives on another thread, so the test waits
        // on one_signal_id, the last key, before checking the others. MODE_ADS then reads true
        // from "mode_ads", even though setUp set it to false.
        TestSupport.waitFor(() -> AdsUtils.one_Signal_ID.equals("one_signal_id-value"));
        assertEquals(true, AdsUtils.MODE_ADS);
        assertEquals("admob_banner-value", AdsUtils.admobBanner);
        assertEquals("fb_inter-value", AdsUtils.fbInter);
        assertEquals("applovin_rewards-value", AdsUtils.applovinRewards);
        assertEquals("hpk_admob_1-value", AdsUtils.HPK_ADMOB1);
        assertEquals("hpk_admob_5-value", AdsUtils.HPK_ADMOB5);
        assertEquals("/api-update.php", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());

        // At 1990 ms nothing has started; 10 ms more reaches 2000 ms and ControllerActivity
        // starts, so the delay is exactly 2 s on the looper clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1990));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(ControllerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // a second start fetches the settings again but not the update address
        server.enqueue(settings(true));
        Activity again = launch();
        assertEquals("/api.php", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        TestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(again).getNextStartedActivity();
        });
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void anErrorStatusStillOpensTheMainScreen() throws Exception {
        // A 500 status leaves the preset admobBanner unchanged, and the splash still moves on
        // after its delay.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{}"));
        Activity splash = launch();
        Intent next = TestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(splash).getNextStartedActivity();
        });
        assertEquals(ControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YOUR_ADMOB_BANNER_ID", AdsUtils.admobBanner);
    }

    @Test
    public void anEmptyDataArrayLeavesTheSettingsAsTheyWere() throws Exception {
        server.enqueue(settings(false));
        server.enqueue(new MockResponse().setBody("{}"));
        Activity splash = launch();
        server.takeRequest(5, TimeUnit.SECONDS);
        // the answer is handled on the main thread, which then calls the update address
        TestSupport.waitFor(() -> server.getRequestCount() == 2);
        // An empty "data" array changes nothing, so MODE_ADS keeps the false set in setUp and both
        // preset strings stay as they were.
        assertFalse(AdsUtils.MODE_ADS);
        assertEquals("YOUR_ADMOB_BANNER_ID", AdsUtils.admobBanner);
        assertEquals("Utang Bank", AdsUtils.HPK_ADMOB1);

        // The 2 s delay still holds when the settings are empty: nothing at 1990 ms,
        // ControllerActivity at 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1990));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(ControllerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
