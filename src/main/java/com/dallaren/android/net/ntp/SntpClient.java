/*
 * Asks a time server over UDP with one 48-byte SNTP exchange and derives the local clock offset
 * and round-trip delay from the four timestamps involved. requestTime stamps the request with the
 * local send time, reads the reply into the same buffer, checks it with validateResponse and
 * stores the results in fields that the getters read. The timestamp helpers convert between
 * milliseconds and the big-endian seconds-and-fraction wire format. A successful call leaves
 * exception as it was.
 */
package com.dallaren.android.net.ntp;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class SntpClient {
    private long clockOffset;
    private Throwable exception;
    private long roundTripDelay;

    private static class SntpException extends Exception {
        public SntpException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Returns false with the cause in exception for any Exception, including a receive timeout
     * after timeout milliseconds or a rejected reply; an Error closes the socket and propagates.
     */
    public boolean requestTime(InetAddress address, int port, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);
            // leap indicator 0, version 3, mode 3 (client)
            buffer[0] = (byte) 27;
            // Written into the transmit field at offset 40; the server echoes it back as the
            // originate timestamp read at offset 24.
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTicks);
            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Masking with 3 drops the sign bits the shift brings in from a negative byte; the 255
            // mask below likewise makes the stratum unsigned.
            byte leap = (byte) ((buffer[0] >> 6) & 3);
            byte mode = (byte) (buffer[0] & 7);
            int stratum = buffer[1] & 255;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            validateResponse(leap, mode, stratum, transmitTime);
            // Example: sent at 1000, reply at 1100, server receive 5000 and transmit 5010 give a
            // delay of 100 - 10 = 90 and, with originate 1000, an offset of (4000 + 3910) / 2 =
            // 3955.
            this.roundTripDelay = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            this.clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;
            socket.close();
            return true;
        } catch (Exception e) {
            this.exception = e;
            if (socket != null) {
                socket.close();
            }
            return false;
        } catch (Throwable th) {
            if (socket != null) {
                socket.close();
            }
            throw th;
        }
    }

    public long getClockOffset() {
        return this.clockOffset;
    }

    public long getRoundTripDelay() {
        return this.roundTripDelay;
    }

    public Throwable getException() {
        return this.exception;
    }

    /**
     * A broken rule throws SntpException: leap 3, a mode other than server 4 or broadcast 5,
     * stratum outside 1..15, or an all-zero transmit timestamp.
     */
    private static void validateResponse(byte leap, byte mode, int stratum, long transmitTime) throws SntpException {
        if (leap == (byte) 3) {
            throw new SntpException("unsynchronized server");
        } else if (!(mode == (byte) 4 || mode == (byte) 5)) {
            throw new SntpException("untrusted mode: " + mode);
        } else if (stratum == 0 || stratum > 15) {
            throw new SntpException("untrusted stratum: " + stratum);
        } else if (0 == transmitTime) {
            throw new SntpException("zero transmitTime");
        }
    }

    /**
     * Big-endian unsigned read: each negative byte is rebuilt as its unsigned value, e.g. -16
     * gives 112 + 128 = 240.
     */
    private long readUInt32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        if ((b0 & 128) == 128) {
            b0 = (b0 & 127) + 128;
        }
        if ((b1 & 128) == 128) {
            b1 = (b1 & 127) + 128;
        }
        if ((b2 & 128) == 128) {
            b2 = (b2 & 127) + 128;
        }
        if ((b3 & 128) == 128) {
            b3 = (b3 & 127) + 128;
        }
        return (((((long) b0) << 24) + (((long) b1) << 16)) + (((long) b2) << 8)) + ((long) b3);
    }

    // NTP timestamps count seconds from 1900; 2208988800 is the offset to 1970
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUInt32(buffer, offset);
        long fraction = readUInt32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // An all-zero timestamp stays 0; otherwise the fraction counts 2^-32 s units, so
        // 2147483648 adds 500 ms.
        return ((seconds - 2208988800L) * 1000) + ((1000 * fraction) / 4294967296L);
    }

    private void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        long seconds = time / 1000;
        // Example: 1500 ms gives seconds 1 and fraction 500 * 4294967296 / 1000 = 2147483648, well
        // inside long range.
        long fraction = ((time - (1000 * seconds)) * 4294967296L) / 1000;
        long seconds2 = seconds + 2208988800L;
        // offset and next leapfrog, so the eight stores hit consecutive bytes, most significant
        // first.
        int next = offset + 1;
        buffer[offset] = (byte) ((int) (seconds2 >> 24));
        offset = next + 1;
        buffer[next] = (byte) ((int) (seconds2 >> 16));
        next = offset + 1;
        buffer[offset] = (byte) ((int) (seconds2 >> 8));
        offset = next + 1;
        buffer[next] = (byte) ((int) (seconds2 >> 0));
        next = offset + 1;
        buffer[offset] = (byte) ((int) (fraction >> 24));
        offset = next + 1;
        buffer[next] = (byte) ((int) (fraction >> 16));
        next = offset + 1;
        buffer[offset] = (byte) ((int) (fraction >> 8));
        offset = next + 1;
        // The lowest fraction byte is random, 0 to 254, rather than taken from time; it is worth
        // under a microsecond.
        buffer[next] = (byte) ((int) ((255 * Math.random())));
    }
}
