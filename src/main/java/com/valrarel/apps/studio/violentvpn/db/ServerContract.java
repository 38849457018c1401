package com.valrarel.apps.studio.violentvpn.db;

/**
 * Column names of DbHelper's "server" table.
 */
public final class ServerContract {

    public static final class ServerEntry {
        /** Every column in table order, as DbHelper's cursorToServer reads them by position. */
        public static final String[] ALL_COLUMNS = {"_id", "host_name", "ip_address", "score",
                "ping", "speed", "country_long", "country_short", "vpn_sessions", "uptime",
                "total_users", "total_traffic", "log_type", "operator_name", "operator_message",
                "config_data", "port", "protocol", "is_old", "is_starred"};
    }
}
