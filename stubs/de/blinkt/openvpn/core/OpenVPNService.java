/* Stand-in for the OpenVPN engine (not served): holds the last state and sends the "connectionState" local broadcasts. */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenVPNService {

    private static volatile String status;
    private static Context context;

    public OpenVPNService() {
    }

    public static String getStatus() {
        return status;
    }

    public static void setDefaultStatus() {
        status = null;
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    /** Records the state (logging it when it changed) and broadcasts it with the intent's extras. */
    static void report(String state, Intent intent) {
        if (!state.equals(status)) {
            VpnStatus.log(state);
        }
        status = state;
        intent.setAction("connectionState").putExtra("state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
