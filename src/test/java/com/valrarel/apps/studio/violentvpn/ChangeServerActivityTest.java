/*
 * Tests the server picker against a local MockWebServer whose address replaces the server-list
 * URL. Before each test, setUp starts a fresh server, turns ads off and calls
 * TestSupport.forgetDbHelper. Responses are served in the order they are enqueued: the first
 * request gets the CSV and a refresh gets whatever comes next. The tests check fetching, sorting,
 * caching, the cache-only open, filtering to Japan, the tap result, a failed refresh and the info
 * and back buttons.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrarel.apps.studio.violentvpn.db.DbHelper;
import com.valrarel.apps.studio.violentvpn.model.Server;
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.view.activites.ChangeServerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeServerActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * request count.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // URL_SERVER_LIST is static, so it must be set before the activity is built for the
        // activity's fetch to reach this server.
        AdsUtils.URL_SERVER_LIST = server.url("/api/iphone/").toString();
        AdsUtils.MODE_ADS = false;
        TestSupport.forgetDbHelper();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // MODE_ADS is static and outlives the test, so it is set back to true for the tests that
        // follow.
        AdsUtils.MODE_ADS = true;
    }

    private static ChangeServerActivity open() {
        return Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /** A row as laid out on the next frame. */
    private static View row(Activity activity, int position) {
        // Advancing the clock by 100 ms lets the RecyclerView lay out its rows; for a row that is
        // not laid out, findViewHolderForAdapterPosition returns null and .itemView would throw.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /** An empty cache fetches, sorts by ping, shows and saves; a tap returns the row's server. */
    @Test
    public void fetchesCachesAndReturnsTheTappedServer() throws Exception {
        server.enqueue(new MockResponse().setBody(ServerDataTest.vpnGateCsv()));
        ChangeServerActivity first = open();
        // The CSV holds three server lines, but the short "broken" line yields no server, so two
        // rows are expected. Waiting for the spinner to stop as well means the fetch has fully
        // finished.
        TestSupport.waitFor(() -> list(first).getAdapter().getItemCount() == 2
                && !((SwipeRefreshLayout) first.findViewById(R.id.swipe_refresh)).isRefreshing());
        // United States comes first because its ping of 12 sorts ahead of Japan's 40, even though
        // the CSV lists Japan first.
        assertEquals("United States", rowText(first, 0, R.id.server_country));
        assertEquals("127.0.0.1", rowText(first, 1, R.id.server_ip));
        assertEquals(2, DbHelper.getInstance(first).getAll().size());

        ChangeServerActivity second = open();
        // The second activity fills its list from the cache: only one response was enqueued, and
        // the request count stays at 1.
        assertEquals(2, list(second).getAdapter().getItemCount());
        assertEquals(1, server.getRequestCount());

        // After getJapanServer the list shows one row and the first cached server is JP.
        second.getJapanServer(DbHelper.getInstance(second).getAll());
        assertEquals(1, list(second).getAdapter().getItemCount());
        assertEquals("JP", DbHelper.getInstance(second).getAll().get(0).countryShort);

        // The tap finishes the picker with RESULT_OK and the chosen Server under "serverextra". It
        // also saves that server to SharedPreference, as the last assertion shows.
        row(second, 0).performClick();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        Server picked = shadowOf(second).getResultIntent().getParcelableExtra("serverextra");
        assertEquals("Japan", picked.countryLong);
        assertEquals(ServerDataTest.JP_CONFIG, picked.ovpnConfigData);
        assertEquals("JP", new SharedPreference(second).getServer().countryShort);
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(ServerDataTest.vpnGateCsv()));
        // The 503 answers the refresh tap, after the first response has filled the list.
        server.enqueue(new MockResponse().setResponseCode(503));
        ChangeServerActivity activity = open();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == 2 && !swipe.isRefreshing());

        activity.findViewById(R.id.change_server_refresh_btn).performClick();
        // The spinner turns on at once when the button is clicked, before the request completes.
        assertTrue(swipe.isRefreshing());
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        // After the failed second request the list stays visible and still holds the two earlier
        // rows.
        assertEquals(2, server.getRequestCount());
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void theInfoButtonOpensTheInfoDialogAndBackCloses() throws Exception {
        server.enqueue(new MockResponse().setBody(ServerDataTest.vpnGateCsv()));
        ChangeServerActivity activity = open();
        activity.findViewById(R.id.change_server_info_btn).performClick();
        // The info button opens a dialog, found as the latest one shown; its own button closes it.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.info_dialog_btn).performClick();
        assertFalse(info.isShowing());

        activity.findViewById(R.id.server_back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
