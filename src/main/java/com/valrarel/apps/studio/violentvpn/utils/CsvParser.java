package com.valrarel.apps.studio.violentvpn.utils;

import android.util.Base64;

import com.valrarel.apps.studio.violentvpn.model.Server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Reads the VPN Gate CSV list. Lines starting with "*" or "#" are not servers; a server line has
 * 15 fields, the last the base64 of its .ovpn config, whose remote and proto lines give the port
 * and protocol. Lines with fewer fields are skipped.
 */
public class CsvParser {
    private static final int FIELDS = 15;

    public static List<Server> parse(Response response) throws IOException {
        List<Server> servers = new ArrayList<>();
        for (String line : response.body().string().split("\r?\n")) {
            if (line.isEmpty() || line.startsWith("*") || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",");
            if (f.length < FIELDS) {
                continue;
            }
            Server server = new Server();
            server.hostName = f[0];
            server.ipAddress = f[1];
            server.score = Integer.parseInt(f[2]);
            server.ping = f[3];
            server.speed = Long.parseLong(f[4]);
            server.countryLong = f[5];
            server.countryShort = f[6];
            server.vpnSessions = Long.parseLong(f[7]);
            server.uptime = Long.parseLong(f[8]);
            server.totalUsers = Long.parseLong(f[9]);
            server.totalTraffic = f[10];
            server.logType = f[11];
            server.operator = f[12];
            server.message = f[13];
            server.ovpnConfigData = new String(Base64.decode(f[14], Base64.DEFAULT), StandardCharsets.UTF_8);
            for (String configLine : server.ovpnConfigData.split("\r?\n")) {
                String[] words = configLine.trim().split("\\s+");
                if (words[0].equals("remote") && words.length > 2) {
                    server.port = Integer.parseInt(words[2]);
                } else if (words[0].equals("proto") && words.length > 1) {
                    server.protocol = words[1];
                }
            }
            servers.add(server);
        }
        return servers;
    }
}
