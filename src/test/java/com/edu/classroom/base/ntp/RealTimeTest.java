package com.edu.classroom.base.ntp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealTimeTest {

    /** A one-shot local SNTP server whose clock runs ahead of the device by skewMillis. */
    private static DatagramSocket server(long skewMillis) throws Exception {
        DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                byte[] buf = new byte[48];
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                socket.receive(request);
                byte[] answer = new byte[48];
                answer[0] = 0x1C; // version 3, mode 4 (server)
                long now = System.currentTimeMillis() + skewMillis;
                RealTime.writeTimestamp(answer, 32, now);
                RealTime.writeTimestamp(answer, 40, now);
                socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return socket;
    }

    /** The clock is the app's for the tests that follow: back to the device's time. */
    @After
    public void backToTheDeviceClock() throws Exception {
        try (DatagramSocket socket = server(0)) {
            RealTime.getInstance().setServerAddresses(Arrays.asList("127.0.0.1:" + socket.getLocalPort())).initialize();
        }
    }

    @Test
    public void clockFollowsTheServerAfterSync() throws Exception {
        DatagramSocket dead = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        int deadPort = dead.getLocalPort();
        dead.close();
        try (DatagramSocket socket = server(5000)) {
            RealTime.getInstance()
                    .setServerAddresses(Arrays.asList("127.0.0.1:" + deadPort, "127.0.0.1:" + socket.getLocalPort()))
                    .withContext(null)
                    .initialize();
        }
        assertTrue(RealTime.isInitialized());
        assertTrue(RealTime.isSynced());
        long diff = RealTime.currentTimeMillis() - System.currentTimeMillis();
        assertTrue("offset " + diff, diff > 4800 && diff < 5200);
    }

    @Test
    public void offsetIsHalfOfBothLegs() {
        // device sends at 1000, server receives at 6010 and answers at 6020, device hears at 1030
        assertEquals(5000, RealTime.computeOffset(1000, 6010, 6020, 1030));
        // a server behind the device gives a negative offset
        assertEquals(-2000, RealTime.computeOffset(5000, 3010, 3010, 5020));
    }
}
