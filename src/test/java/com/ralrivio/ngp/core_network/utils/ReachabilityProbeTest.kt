/*
 * Points the probe at a local server through two system properties and expects it to report
 * reachable. It then points the probe at a port that was just freed and expects unreachable.
 * Teardown clears both properties, so later tests in the same JVM do not inherit them.
 */
package com.ralrivio.ngp.core_network.utils

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendServer
import java.net.ServerSocket

/** The app's reachability probe follows the comfort.probe.* settings to the local backend instead of a public address. */
class ReachabilityProbeTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("comfort.probe.host")
        System.clearProperty("comfort.probe.port")
    }

    @Test
    fun probeReachesTheLocalBackendAndReportsAClosedPortAsUnreachable() {
        System.setProperty("comfort.probe.host", "127.0.0.1")
        System.setProperty("comfort.probe.port", server.port.toString())
        assertTrue(RETRY_TIMES.isInternetAvailable())

        // Binding port 0 and closing the socket at once gives a port that was free a moment ago
        // and now has no listener.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("comfort.probe.port", closedPort.toString())
        assertFalse(RETRY_TIMES.isInternetAvailable())
    }
}
