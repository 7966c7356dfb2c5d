package com.edu.classroom.base.ntp;

import android.content.Context;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The classroom clock: device time corrected by the offset measured against an NTP server (SNTP,
 * RFC 4330). Until a server has answered, the offset is 0 and {@link #isSynced()} is false.
 * Server addresses are "host" or "host:port" (port 123 by default); they are tried in order until
 * one answers.
 */
public final class RealTime {

    private static final String TAG = "RealTime";
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int TIMEOUT_MS = 3000;
    /** Seconds from 1900-01-01 (NTP epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static final RealTime INSTANCE = new RealTime();

    private static volatile long offset;
    private static volatile boolean synced;
    private static volatile boolean initialized;

    private final List<String> serverAddresses = new ArrayList<>();
    private Context context;

    private RealTime() {
    }

    public static RealTime getInstance() {
        return INSTANCE;
    }

    /** Device time corrected by the NTP offset, in milliseconds. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    /** Same clock as {@link #currentTimeMillis()}. */
    public static long now() {
        return currentTimeMillis();
    }

    public static boolean isSynced() {
        return synced;
    }

    public static boolean hasSynced() {
        return synced;
    }

    /** True once {@link #initialize()} has run, whether or not a server answered. */
    public static boolean isInitialized() {
        return initialized;
    }

    /** The measured difference server time minus device time, in milliseconds. */
    public static long getOffset() {
        return offset;
    }

    public synchronized RealTime setServerAddresses(List<String> addresses) {
        serverAddresses.clear();
        serverAddresses.addAll(addresses);
        return this;
    }

    public RealTime withContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    /**
     * Asks the servers in turn (blocking, so call it off the main thread) and keeps the offset of
     * the first one that answers.
     */
    public void initialize() {
        List<String> addresses;
        synchronized (this) {
            addresses = new ArrayList<>(serverAddresses);
        }
        for (String address : addresses) {
            try {
                offset = requestOffset(address);
                synced = true;
                break;
            } catch (Exception e) {
                Log.w(TAG, "ntp request to " + address + " failed: " + e);
            }
        }
        initialized = true;
    }

    private static long requestOffset(String address) throws Exception {
        String host = address;
        int port = NTP_PORT;
        int colon = address.lastIndexOf(':');
        if (colon > 0 && address.indexOf(':') == colon) {
            host = address.substring(0, colon);
            port = Integer.parseInt(address.substring(colon + 1));
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // LI 0, version 3, mode 3 (client)
            buffer[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            InetAddress inet = InetAddress.getByName(host);
            socket.send(new DatagramPacket(buffer, buffer.length, inet, port));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            int mode = buffer[0] & 0x7;
            if (mode != 4 && mode != 5) {
                throw new IllegalStateException("untrusted mode " + mode);
            }
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            return computeOffset(requestTime, receiveTime, transmitTime, responseTime);
        }
    }

    /**
     * Clock offset from the four NTP timestamps: request sent (t0), received by the server (t1),
     * answered by the server (t2), answer received (t3).
     */
    static long computeOffset(long t0, long t1, long t2, long t3) {
        return ((t1 - t0) + (t2 - t3)) / 2;
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long read32(byte[] buffer, int offset) {
        return ((long) (buffer[offset] & 0xFF) << 24) | ((buffer[offset + 1] & 0xFF) << 16)
                | ((buffer[offset + 2] & 0xFF) << 8) | (buffer[offset + 3] & 0xFF);
    }

    static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
