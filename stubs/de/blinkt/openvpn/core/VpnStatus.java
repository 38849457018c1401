/* Stand-in for the OpenVPN engine (not served): appends each state change to vpnstatus.log in the log cache dir. */
package de.blinkt.openvpn.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class VpnStatus {

    private static File logFile;

    public static void initLogCache(File dir) {
        logFile = new File(dir, "vpnstatus.log");
    }

    static synchronized void log(String state) {
        if (logFile == null) {
            return;
        }
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(new Date() + " " + state + "\n");
        } catch (IOException ignored) {
        }
    }
}
