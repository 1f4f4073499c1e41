/*
 * Runs TcpPing against loopback ports and checks the Result it hands to its completion callback.
 * An open port yields one round-trip time per attempt, and a port with no listener counts every
 * attempt as dropped.
 */
package com.jalvivel.foundation.utils.ping

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class TcpPingTest {

    /**
     * Blocks on a one-slot queue filled by the completion callback, and fails through the non-null
     * assertion if no result arrives within 10 seconds.
     */
    private fun ping(port: Int, count: Int): TcpPing.Result {
        val done = ArrayBlockingQueue<TcpPing.Result>(1)
        TcpPing.start("127.0.0.1", port, count, 1000, 10, { }, { done.put(it) })
        return done.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun timesEachConnectToAListeningPort() {
        // Port 0 lets the system choose a free loopback port, which stays open for the whole ping.
        ServerSocket(0, 10, InetAddress.getLoopbackAddress()).use { server ->
            val result = ping(server.localPort, 3)
            assertEquals("127.0.0.1", result.ip)
            assertEquals(3, result.rtts.size)
            assertEquals(0, result.dropped)
            assertTrue(result.minTime <= result.avgTime && result.avgTime <= result.maxTime)
        }
    }

    @Test
    fun countsRefusedConnectsAsDropped() {
        // The server closes at once, so connects to its port are refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val result = ping(port, 2)
        assertEquals(2, result.dropped)
        assertTrue(result.rtts.isEmpty())
    }
}
