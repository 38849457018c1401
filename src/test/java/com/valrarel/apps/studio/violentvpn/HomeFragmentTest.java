/*
 * Drives the Home tab of ControllerActivity: choosing a server through the picker's result,
 * connecting to and disconnecting from a local TCP socket, the no-network, denied-consent and
 * refused-port paths, and the traffic broadcast. setUp and tearDown reset static state shared with
 * other tests: ad mode, the three interstitial slots and the OpenVPN thread and status. tearDown
 * also takes the activity through pause, stop and destroy, and closes both sockets. start() must
 * run before click() or text(), because those read the activity it stores.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valrarel.apps.studio.violentvpn.model.Server;
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.utils.InterUtils;
import com.valrarel.apps.studio.violentvpn.view.activites.ChangeServerActivity;
import com.valrarel.apps.studio.violentvpn.view.activites.ControllerActivity;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Issue 7: Home shows the chosen server, connects and disconnects. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Kept so tearDown can end the activity's lifecycle; it stays null in tests that never call
     * start().
     */
    private ActivityController<ControllerActivity> controller;
    private Activity activity;
    private ServerSocket vpnServer;
    /**
     * volatile because the acceptor thread writes it and tearDown reads it on the test thread.
     */
    private volatile Socket accepted;

    @Before
    public void setUp() {
        AdsUtils.MODE_ADS = false;
        // Clearing the static interstitial slots means no ad object left by an earlier test is
        // present when the activity starts.
        InterUtils.admobInterAd = null;
        InterUtils.facebookInterAd = null;
        InterUtils.applovinInterAd = null;
        OpenVPNThread.stop();
        OpenVPNService.setDefaultStatus();
    }

    @After
    public void tearDown() throws Exception {
        OpenVPNThread.stop();
        OpenVPNService.setDefaultStatus();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (vpnServer != null) {
            vpnServer.close();
        }
        if (accepted != null) {
            accepted.close();
        }
        AdsUtils.MODE_ADS = true;
    }

    @Test
    public void pickedServerConnectsAndDisconnects() throws Exception {
        // Port 0 lets the system pick a free port on loopback, with a backlog of 1; that port goes
        // into the server's config so the VPN connection reaches this socket.
        vpnServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // accept() blocks, so it runs on its own daemon thread; closing the socket in tearDown
        // makes accept throw, and that exception is ignored.
        Thread acceptor = new Thread(() -> {
            try {
                accepted = vpnServer.accept();
            } catch (Exception ignored) {
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        start();

        click(R.id.server_selection_block);
        // The picker is not run here: its launch intent is captured and a result is fed back to
        // the activity instead.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChangeServerActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent data = new Intent().putExtra("serverextra", server("Japan", "JP", "10.0.0.7", vpnServer.getLocalPort()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
        assertEquals("Japan", text(R.id.server_flag_name));
        assertEquals("10.0.0.7", text(R.id.server_flag_des));

        // first connect: the system's VPN consent is asked and granted
        click(R.id.btn_connect);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric records the consent screen as an activity started for result, and RESULT_OK
        // with no data grants it.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "Connected".contentEquals(text(R.id.statusDetails)));
        assertEquals("Disconnected", text(R.id.btn_connect));

        // the server cannot be changed while connected
        click(R.id.server_selection_block);
        // With a connection up, tapping the server block shows a toast and starts no picker, so
        // the next started-for-result intent is null.
        assertEquals(activity.getString(R.string.disconnect_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        click(R.id.btn_connect);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Disconnecting needs the confirm dialog's positive button; afterwards the status reads
        // "Not Connected" and OpenVPNService reports a null status.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "Not Connected".contentEquals(text(R.id.statusDetails)));
        assertEquals("Connect", text(R.id.btn_connect));
        assertNull(OpenVPNService.getStatus());
    }

    @Test
    public void noNetworkDeniedConsentAndRefusedServerStayDisconnected() throws Exception {
        int closedPort;
        // The socket is closed as soon as its port is read, so nothing listens there and
        // connecting to it is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = s.getLocalPort();
        }
        Context app = RuntimeEnvironment.getApplication();
        // The server is saved before start(), so Home shows it as soon as it is created.
        new SharedPreference(app).saveServer(server("Korea", "KR", "10.0.0.9", closedPort));
        start();
        assertEquals("Korea", text(R.id.server_flag_name));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored after the no-network check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the connect tap only shows the toast and leaves the status null.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.btn_connect);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", text(R.id.btn_connect));
        assertNull(OpenVPNService.getStatus());

        shadowOf(cm).setActiveNetworkInfo(network);
        click(R.id.btn_connect);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_CANCELED acts as the user refusing consent, which shows the permission toast and
        // starts nothing.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("For a successful VPN connection, permission must be granted.", ShadowToast.getTextOfLatestToast());
        assertNull(OpenVPNService.getStatus());

        // When VpnService.prepare returns null, consent is already held, so the tap goes straight
        // to "Connecting" with no consent screen.
        ShadowVpnService.setPrepareResult(null); // consent already held
        click(R.id.btn_connect);
        assertEquals("Connecting", text(R.id.btn_connect));
        assertEquals("Connecting...", text(R.id.statusDetails));
        TestSupport.waitFor(() -> "Not Connected".contentEquals(text(R.id.statusDetails)));
        assertEquals("Connect", text(R.id.btn_connect));
    }

    @Test
    public void trafficBroadcastShowsAmounts() throws Exception {
        start();
        // Home reads "state", "byteIn" and "byteOut" from a local broadcast; for example "↓1.5 mb
        // - 2 kb/s" is shown as "1.5 MB" once spaces are trimmed, and "CONNECTED" as "Connected".
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("connectionState")
                .putExtra("state", "CONNECTED")
                .putExtra("byteIn", "↓1.5 mb - 2 kb/s")
                .putExtra("byteOut", "↑3 kb - 1 kb/s"));
        shadowOf(getMainLooper()).idle();
        assertEquals("1.5 MB", text(R.id.download_speed).trim());
        assertEquals("3 KB", text(R.id.upload_speed).trim());
        assertEquals("Connected", text(R.id.statusDetails));
    }

    private void start() {
        // setup() runs create, start, resume and visible, and the idle after it lets the fragment
        // finish loading.
        controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Server server(String country, String code, String ip, int port) {
        Server s = new Server();
        s.countryLong = country;
        s.countryShort = code;
        s.ipAddress = ip;
        // A minimal client config over TCP to loopback at the given port; the other fields only
        // feed what Home displays.
        s.ovpnConfigData = "client\nproto tcp\nremote 127.0.0.1 " + port + "\n";
        return s;
    }
}
