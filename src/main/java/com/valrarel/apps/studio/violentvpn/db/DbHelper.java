/*
 * Stores a list of VPN servers in a single SQLite table and reads it back as Server objects.
 * getInstance hands out one shared helper built on the application context. save replaces every
 * unstarred row with a new list inside one transaction, setStarred changes the starred flag by IP
 * address, and getAll returns every row. getContentValues and cursorToServer map Server fields to
 * columns and back, and cursorToServer reads by column position. So the table layout, the query's
 * column list and both mappers must change together.
 */
package com.valrarel.apps.studio.violentvpn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrarel.apps.studio.violentvpn.model.Server;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade run on existing installs, which discards all stored servers,
     * starred ones included.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "droidovpn.db";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static DbHelper instance;

    public static synchronized DbHelper getInstance(Context c) {

        if (instance == null) {
            // Uses the application context so the shared helper does not keep an activity or
            // service alive.
            instance = new DbHelper(c.getApplicationContext());
        }
        return instance;
    }

    /**
     * Public, so callers can still build separate helpers that bypass the shared instance.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here sets the positions cursorToServer reads: _id at 0, host_name at 1, on
        // through is_starred at 19.
        db.execSQL("CREATE TABLE " + "server" + " ("
                + "_id" + " INTEGER PRIMARY KEY,"
                + "host_name" + " TEXT,"
                + "ip_address" + " TEXT,"
                + "score" + " INTEGER,"
                + "ping" + " TEXT,"
                + "speed" + " INTEGER,"
                + "country_long" + " TEXT,"
                + "country_short" + " TEXT,"
                + "vpn_sessions" + " INTEGER,"
                + "uptime" + " INTEGER,"
                + "total_users" + " INTEGER,"
                + "total_traffic" + " TEXT,"
                + "log_type" + " TEXT,"
                + "operator_name" + " TEXT,"
                + "operator_message" + " TEXT,"
                + "config_data" + " TEXT,"
                + "port" + " INTEGER,"
                + "protocol" + " TEXT,"
                + "is_old" + " INTEGER,"
                + "is_starred" + " INTEGER"
                + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + "server");
        // Recreate new database
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Treats a downgrade like an upgrade and rebuilds an empty table, instead of the
        // framework's default of failing on an older version number.
        onUpgrade(db, oldVersion, newVersion);
    }

    public void save(List<Server> vpnList) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and every insert commit together once setTransactionSuccessful has been
        // called.
        db.beginTransaction();
        // drop servers that are not starred
        deleteOld(db);
        for (Server vpnServer : vpnList) {
            ContentValues values = getContentValues(vpnServer);
            db.insert("server", null,
                    values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void deleteOld(SQLiteDatabase db) {

        // Rows with is_starred = 1 survive, and this class only ever writes 0 or 1 to that column.
        db.delete("server", "is_starred" + " = 0", null);
    }

    /**
     * Matches on ip_address, so every row with that address changes, and an unknown address
     * updates nothing.
     */
    public void setStarred(String ip, boolean starred) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_starred", (starred ? 1 : 0));
        db.update("server", values, "ip_address" + " = ?", new String[]{ip});
    }

    public List<Server> getAll() {
        SQLiteDatabase db = getWritableDatabase();
        List<Server> vpns = new ArrayList<>();
        // cursorToServer reads by position, so the column array passed here must list columns in
        // the table's order.
        Cursor cursor = db.query("server", ServerContract.ServerEntry.ALL_COLUMNS, null, null, null, null, null, null);
        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Server server = cursorToServer(cursor);
                vpns.add(server);
                cursor.moveToNext();
            }
            cursor.close();
        }
        db.close();
        return vpns;
    }

    /**
     * _id is left out so SQLite assigns it, is_old is always written as 0, and isStarred is stored
     * as 1 or 0.
     */
    private ContentValues getContentValues(Server vpnServer) {
        ContentValues cv = new ContentValues();
        cv.put("host_name", vpnServer.hostName);
        cv.put("ip_address", vpnServer.ipAddress);
        cv.put("score", vpnServer.score);
        cv.put("ping", vpnServer.ping);
        cv.put("speed", vpnServer.speed);
        cv.put("country_long", vpnServer.countryLong);
        cv.put("country_short", vpnServer.countryShort);
        cv.put("vpn_sessions", vpnServer.vpnSessions);
        cv.put("uptime", vpnServer.uptime);
        cv.put("total_users", vpnServer.totalUsers);
        cv.put("total_traffic", vpnServer.totalTraffic);
        cv.put("log_type", vpnServer.logType);
        cv.put("operator_name", vpnServer.operator);
        cv.put("operator_message", vpnServer.message);
        cv.put("config_data", vpnServer.ovpnConfigData);
        cv.put("port", vpnServer.port);
        cv.put("protocol", vpnServer.protocol);
        cv.put("is_old", 0);
        cv.put("is_starred", (vpnServer.isStarred ? 1 : 0));
        return cv;
    }

    private Server cursorToServer(Cursor cursor) {
        Server vpnServer = new Server();
        //skip id column at 0
        vpnServer.hostName = cursor.getString(1);
        vpnServer.ipAddress = cursor.getString(2);
        vpnServer.score = cursor.getInt(3);
        vpnServer.ping = cursor.getString(4);
        // Count and size columns are read with getLong to match the 64-bit range of SQLite
        // INTEGER.
        vpnServer.speed = cursor.getLong(5);
        vpnServer.countryLong = cursor.getString(6);
        vpnServer.countryShort = cursor.getString(7);
        vpnServer.vpnSessions = cursor.getLong(8);
        vpnServer.uptime = cursor.getLong(9);
        vpnServer.totalUsers = cursor.getLong(10);
        vpnServer.totalTraffic = cursor.getString(11);
        vpnServer.logType = cursor.getString(12);
        vpnServer.operator = cursor.getString(13);
        vpnServer.message = cursor.getString(14);
        vpnServer.ovpnConfigData = cursor.getString(15);
        vpnServer.port = cursor.getInt(16);
        vpnServer.protocol = cursor.getString(17);
        //skip column 18 (is_old)
        vpnServer.isStarred = cursor.getInt(19) == 1;
        return vpnServer;
    }
}
