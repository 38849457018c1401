/*
 * Tests the server data path without any screen. CsvParser reads a CSV list from an okhttp
 * Response built in memory, DbHelper saves, reads and stars cached servers, and SharedPreference
 * stores one chosen server and reads it back through a new instance. vpnGateCsv() and JP_CONFIG
 * are package-visible, and ChangeServerActivityTest serves the same CSV from its MockWebServer.
 */
package com.valrarel.apps.studio.violentvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.valrarel.apps.studio.violentvpn.db.DbHelper;
import com.valrarel.apps.studio.violentvpn.model.Server;
import com.valrarel.apps.studio.violentvpn.utils.CsvParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {
    /**
     * The port and protocol in these configs are what the parser fills in: 1443 and tcp for Japan,
     * 1194 and udp for the US.
     */
    static final String JP_CONFIG = "client\ndev tun\nproto tcp\nremote 127.0.0.1 1443\n";
    static final String US_CONFIG = "client\nproto udp\nremote 127.0.0.2 1194\n";

    /** A VPN Gate list: the header, two servers (ping 40 before ping 12), a short line, the end. */
    static String vpnGateCsv() {
        // Lines end in CRLF, the column header starts with '#', and the list is framed by
        // "*vpn_servers" and "*". The US server's ping of 12 is lower than Japan's 40, and the
        // "broken" line has only four fields.
        return "*vpn_servers\r\n"
                + "#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,TotalUsers,"
                + "TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64\r\n"
                + "public-vpn-1,127.0.0.1,120000,40,98000000,Japan,JP,12,3600,500,9000000,2weeks,Daiyuu,,"
                + encode(JP_CONFIG) + "\r\n"
                + "vpn-us,127.0.0.2,80000,12,45000000,United States,US,3,7200,40,1000,2weeks,Op,Hi,"
                + encode(US_CONFIG) + "\r\n"
                + "broken,127.0.0.3,1,2\r\n"
                + "*\r\n";
    }

    private static String encode(String config) {
        // NO_WRAP keeps the Base64 text on one line; a wrapping flag would break it every 76
        // characters and split the CSV record.
        return Base64.encodeToString(config.getBytes(), Base64.NO_WRAP);
    }

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.forgetDbHelper();
    }

    private static List<Server> parse(String csv) throws Exception {
        // okhttp's builder needs a request, protocol, code and message before build() works; the
        // URL is never contacted.
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/api/iphone/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(csv, MediaType.get("text/plain"))).build();
        return CsvParser.parse(response);
    }

    @Test
    public void csvParserReadsTheServerLinesWithTheirConfig() throws Exception {
        List<Server> servers = parse(vpnGateCsv());
        // The short "broken" line yields no server, so only two come back.
        assertEquals(2, servers.size());
        Server jp = servers.get(0);
        assertEquals("public-vpn-1", jp.hostName);
        assertEquals("127.0.0.1", jp.ipAddress);
        assertEquals(120000, jp.score);
        // Ping is kept as the text "40", while score, speed and the counts are numbers, with speed
        // a long.
        assertEquals("40", jp.ping);
        assertEquals(98000000L, jp.speed);
        assertEquals("Japan", jp.countryLong);
        assertEquals("JP", jp.getCountryShort());
        assertEquals(12, jp.vpnSessions);
        assertEquals(3600, jp.uptime);
        assertEquals(500, jp.totalUsers);
        assertEquals("9000000", jp.totalTraffic);
        assertEquals("2weeks", jp.logType);
        assertEquals("Daiyuu", jp.operator);
        // The empty Message field between two commas becomes an empty string, not null.
        assertEquals("", jp.message);
        // The last field is Base64-decoded back to the exact config text, and the port and
        // protocol are then read from it.
        assertEquals(JP_CONFIG, jp.ovpnConfigData);
        assertEquals(1443, jp.port);
        assertEquals("tcp", jp.protocol);
        assertEquals("Hi", servers.get(1).message);
        assertEquals(1194, servers.get(1).port);
        assertEquals("udp", servers.get(1).protocol);
    }

    @Test
    public void theCacheGivesServersBackWholeAndKeepsStarredOnes() throws Exception {
        DbHelper db = DbHelper.getInstance(context);
        List<Server> servers = parse(vpnGateCsv());
        db.save(servers);
        List<Server> cached = db.getAll();
        assertEquals(2, cached.size());
        // Before any starring, getAll returns the servers in the parser's order: Japan first, then
        // the US.
        Server us = cached.get(1);
        assertEquals("vpn-us", us.hostName);
        assertEquals(80000, us.score);
        assertEquals(45000000L, us.speed);
        assertEquals("US", us.countryShort);
        assertEquals(40, us.totalUsers);
        assertEquals("Op", us.operator);
        assertEquals(US_CONFIG, us.ovpnConfigData);
        assertEquals(1194, us.port);
        assertFalse(us.isStarred);

        // Starring goes by IP address. Saving just the Japan server afterwards still leaves both
        // cached, with the starred US server now first.
        db.setStarred("127.0.0.2", true);
        db.save(Collections.singletonList(servers.get(0)));
        cached = db.getAll();
        assertEquals(2, cached.size());
        assertTrue(cached.get(0).isStarred);
        assertEquals("127.0.0.2", cached.get(0).ipAddress);
        assertEquals("127.0.0.1", cached.get(1).ipAddress);
    }

    @Test
    public void theChosenServerComesBackWholeInANewInstance() throws Exception {
        assertFalse(new SharedPreference(context).isPrefsHasServer());
        Server jp = parse(vpnGateCsv()).get(0);
        new SharedPreference(context).saveServer(jp);

        // A new instance has to read the server from storage, so every field checked here went
        // through a save and a load.
        SharedPreference again = new SharedPreference(context);
        assertTrue(again.isPrefsHasServer());
        Server read = again.getServer();
        assertEquals("public-vpn-1", read.hostName);
        assertEquals("127.0.0.1", read.ipAddress);
        assertEquals("40", read.ping);
        assertEquals(98000000L, read.speed);
        assertEquals("Japan", read.countryLong);
        assertEquals("JP", read.countryShort);
        assertEquals(JP_CONFIG, read.ovpnConfigData);
        assertEquals(1443, read.port);
        assertEquals("tcp", read.protocol);
    }
}
