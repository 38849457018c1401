/* Stand-in for the OpenVPN engine (not served): starts a plain TCP connection to the config's remote in place of a tunnel. */
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenVpnApi {

    private static final Pattern REMOTE = Pattern.compile("(?m)^\\s*remote\\s+(\\S+)\\s+(\\d{1,5})");

    public static void startVpn(Context context, String config, String country, String userName, String password)
            throws RemoteException {
        Matcher m = REMOTE.matcher(config);
        if (!m.find()) {
            throw new RemoteException("No 'remote HOST PORT' line in the config");
        }
        OpenVPNService.init(context.getApplicationContext());
        OpenVPNThread.connect(m.group(1), Integer.parseInt(m.group(2)));
    }
}
