/*
 * Carries one server's data in public, mutable fields that callers fill directly. writeToParcel
 * and the Parcel constructor write and read the same eighteen fields in the same order and with
 * the same types, and CREATOR rebuilds instances from that stream. The nine-argument constructor
 * fills only the fields that SharedPreference stores, and the others keep their Java defaults.
 */
package com.valrarel.apps.studio.violentvpn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN Gate server: the fields of a CSV line, the decoded .ovpn config with its port and
 * protocol, and whether the user starred it. It travels between screens as a Parcelable.
 */
public class Server implements Parcelable {
    public String hostName;
    public String ipAddress;
    public int score;
    public String ping;
    public long speed;
    public String countryLong;
    public String countryShort;
    public long vpnSessions;
    public long uptime;
    public long totalUsers;
    public String totalTraffic;
    public String logType;
    public String operator;
    public String message;
    public String ovpnConfigData;
    public int port;
    public String protocol;
    public boolean isStarred;

    /**
     * Leaves every field at its default: null, 0 or false. CsvParser fills the fields one by one
     * after calling this.
     */
    public Server() {
    }

    /**
     * score, vpnSessions, uptime, totalUsers, totalTraffic, logType, operator and message stay
     * null or 0, and isStarred stays false.
     */
    public Server(String hostName, String ipAddress, String ping, long speed, String countryLong,
                  String countryShort, String ovpnConfigData, int port, String protocol) {
        this.hostName = hostName;
        this.ipAddress = ipAddress;
        this.ping = ping;
        this.speed = speed;
        this.countryLong = countryLong;
        this.countryShort = countryShort;
        this.ovpnConfigData = ovpnConfigData;
        this.port = port;
        this.protocol = protocol;
    }

    /**
     * Must read in exactly the order of writeToParcel. A field added to one method but not the
     * other shifts every later read, for example reading a long where a string was written.
     */
    protected Server(Parcel in) {
        hostName = in.readString();
        ipAddress = in.readString();
        score = in.readInt();
        ping = in.readString();
        speed = in.readLong();
        countryLong = in.readString();
        countryShort = in.readString();
        vpnSessions = in.readLong();
        uptime = in.readLong();
        totalUsers = in.readLong();
        totalTraffic = in.readString();
        logType = in.readString();
        operator = in.readString();
        message = in.readString();
        ovpnConfigData = in.readString();
        port = in.readInt();
        protocol = in.readString();
        // The boolean travels as a byte: true is written as 1, and any nonzero byte reads back as
        // true.
        isStarred = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostName);
        dest.writeString(ipAddress);
        dest.writeInt(score);
        dest.writeString(ping);
        dest.writeLong(speed);
        dest.writeString(countryLong);
        dest.writeString(countryShort);
        dest.writeLong(vpnSessions);
        dest.writeLong(uptime);
        dest.writeLong(totalUsers);
        dest.writeString(totalTraffic);
        dest.writeString(logType);
        dest.writeString(operator);
        dest.writeString(message);
        dest.writeString(ovpnConfigData);
        dest.writeInt(port);
        dest.writeString(protocol);
        dest.writeByte((byte) (isStarred ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this through a public static field named CREATOR, so the name must not change.
     */
    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new Server[size];
        }
    };

    /**
     * Returns the same value as the public countryShort field.
     */
    public String getCountryShort() {
        return countryShort;
    }
}
