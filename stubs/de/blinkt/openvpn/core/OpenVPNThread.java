/* Stand-in for the OpenVPN engine (not served): one TCP connection stands in for the tunnel; reports its state and traffic. */
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Locale;

public class OpenVPNThread implements Runnable {

    private static OpenVPNThread current;

    private final String host;
    private final int port;
    private final Socket socket = new Socket();
    private long bytesIn;

    public OpenVPNThread() {
        this(null, 0);
    }

    private OpenVPNThread(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Stops any earlier connection, reports WAIT and connects on a new thread. */
    public static synchronized void connect(String host, int port) {
        stop();
        current = new OpenVPNThread(host, port);
        OpenVPNService.report("WAIT", new Intent());
        Thread thread = new Thread(current, "OpenVPNThread");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stop() {
        if (current != null) {
            closeQuietly(current.socket);
            current = null;
            OpenVPNService.report("DISCONNECTED", new Intent());
        }
    }

    /** Broadcasts only while t is the live connection, so a stopped one stays silent. */
    private static synchronized void report(OpenVPNThread t, String state, Intent intent) {
        if (t == current) {
            if (state.equals("DISCONNECTED")) {
                current = null;
            }
            OpenVPNService.report(state, intent);
        }
    }

    @Override
    public void run() {
        try {
            // Here "connected" means only that a TCP connection to the config's remote opened
            // within 5 seconds. No OpenVPN handshake happens and no tunnel is set up, so device
            // traffic never passes through it, unlike the real engine.
            socket.connect(new InetSocketAddress(host, port), 5000);
            long connectedAt = System.currentTimeMillis();
            long lastRead = connectedAt;
            long lastTick = connectedAt;
            long lastTickIn = 0;
            report(this, "CONNECTED", new Intent());
            socket.setSoTimeout(250);
            InputStream in = socket.getInputStream();
            byte[] buf = new byte[8192];
            while (true) {
                long now;
                try {
                    int n = in.read(buf);
                    if (n < 0) {
                        break;
                    }
                    now = System.currentTimeMillis();
                    bytesIn += n;
                    lastRead = now;
                } catch (SocketTimeoutException e) {
                    now = System.currentTimeMillis();
                }
                if (now - lastTick >= 1000) {
                    long inRate = (bytesIn - lastTickIn) * 1000 / (now - lastTick);
                    long secs = (now - connectedAt) / 1000;
                    // Upload is always reported as "0 b" at "0 b/s", because this stub only reads
                    // from the socket. The OpenVPN engine reports the bytes it actually sent.
                    report(this, "CONNECTED", new Intent()
                            .putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60))
                            .putExtra("lastPacketReceive", String.valueOf((now - lastRead) / 1000))
                            .putExtra("byteIn", "↓" + size(bytesIn) + " - " + size(inRate) + "/s")
                            .putExtra("byteOut", "↑" + size(0) + " - " + size(0) + "/s"));
                    lastTick = now;
                    lastTickIn = bytesIn;
                }
            }
        } catch (Exception ignored) {
        }
        closeQuietly(socket);
        report(this, "DISCONNECTED", new Intent());
    }

    /** e.g. 0 -> "0 b", 1536 -> "1.5 kb", 2048 -> "2 kb". */
    private static String size(double bytes) {
        String[] units = {"b", "kb", "mb", "gb"};
        int i = 0;
        while (bytes >= 1024 && i < units.length - 1) {
            bytes /= 1024;
            i++;
        }
        String s = String.format(Locale.US, "%.1f", bytes);
        return (s.endsWith(".0") ? s.substring(0, s.length() - 2) : s) + " " + units[i];
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
