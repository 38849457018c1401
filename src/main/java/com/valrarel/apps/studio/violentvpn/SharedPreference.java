/*
 * Keeps one Server in a private preferences file named "VpnPreference", one key per field.
 * saveServer writes nine of the fields in a single edit, isPrefsHasServer checks whether a server
 * is stored, and getServer rebuilds a Server from those keys through its nine-argument
 * constructor. Fields that are never written, such as score, vpnSessions or isStarred, come back
 * at their Java defaults.
 */
package com.valrarel.apps.studio.violentvpn;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrarel.apps.studio.violentvpn.model.Server;

/**
 * Keeps the chosen server in the app's preferences, so Home shows it again after a restart.
 */
public class SharedPreference {
    private static final String APP_PREFS_NAME = "VpnPreference";
    private static final String SERVER_HOST = "server_host";
    private static final String SERVER_IP = "server_ip";
    private static final String SERVER_PING = "server_ping";
    private static final String SERVER_SPEED = "server_speed";
    private static final String SERVER_COUNTRY = "server_country";
    private static final String SERVER_COUNTRY_SHORT = "server_country_short";
    private static final String SERVER_CONFIG = "server_config";
    private static final String SERVER_PORT = "server_port";
    private static final String SERVER_PROTOCOL = "server_protocol";

    private final SharedPreferences mPreference;

    public SharedPreference(Context context) {
        mPreference = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call overwrites the keys of the previous server, so only the last saved server is kept.
     * apply() writes to disk in the background. A null string passed to putString removes that
     * key, so a server with a null ovpnConfigData makes isPrefsHasServer return false afterwards.
     */
    public void saveServer(Server server) {
        mPreference.edit()
                .putString(SERVER_HOST, server.hostName)
                .putString(SERVER_IP, server.ipAddress)
                .putString(SERVER_PING, server.ping)
                .putLong(SERVER_SPEED, server.speed)
                .putString(SERVER_COUNTRY, server.countryLong)
                .putString(SERVER_COUNTRY_SHORT, server.countryShort)
                .putString(SERVER_CONFIG, server.ovpnConfigData)
                .putInt(SERVER_PORT, server.port)
                .putString(SERVER_PROTOCOL, server.protocol)
                .apply();
    }

    /**
     * Only the config key decides the answer. The other keys are not checked, so a true result
     * does not promise that host or IP are present.
     */
    public boolean isPrefsHasServer() {
        return mPreference.contains(SERVER_CONFIG);
    }

    /**
     * Missing keys fall back to null for strings and 0 for speed and port.
     */
    public Server getServer() {
        return new Server(mPreference.getString(SERVER_HOST, null),
                mPreference.getString(SERVER_IP, null),
                mPreference.getString(SERVER_PING, null),
                mPreference.getLong(SERVER_SPEED, 0),
                mPreference.getString(SERVER_COUNTRY, null),
                mPreference.getString(SERVER_COUNTRY_SHORT, null),
                mPreference.getString(SERVER_CONFIG, null),
                mPreference.getInt(SERVER_PORT, 0),
                mPreference.getString(SERVER_PROTOCOL, null));
    }
}
