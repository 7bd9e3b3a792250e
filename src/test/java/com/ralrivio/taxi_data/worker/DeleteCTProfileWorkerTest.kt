/*
 * Runs DeleteCTProfileWorker.doWork directly against a JDK HttpServer on loopback, building
 * WorkerParameters by hand instead of going through WorkManager. A single handler stores the raw
 * request body and answers with whatever status the mutable status field holds. This lets each run
 * be steered to success, throttling or a client error. A refused connection is produced by
 * pointing the service at a port whose server was already stopped. Each outcome is compared with
 * the matching ListenableWorker.Result factory value.
 */
package com.ralrivio.taxi_data.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.ralrivio.taxi_data.api.service.ClevertapService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job 129: the worker deletes the analytics profile through ClevertapService (server on 127.0.0.1). */
@RunWith(RobolectricTestRunner::class)
class DeleteCTProfileWorkerTest {
    /**
     * Port 0 makes the JDK pick a free port, which service() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Read by the handler on each request, so changing it between runs changes the next response.
     */
    private var status = 200
    /**
     * Stays null unless a request reaches the handler, which is how the no-identity case proves
     * nothing was sent.
     */
    private var received: String? = null

    init {
        server.createContext("/delete/profiles.json") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            // Status 200 gets a body with "success" and any other status gets "fail"; the HTTP
            // status itself is what is varied.
            val body = """{"status":"${if (status == 200) "success" else "fail"}"}""".toByteArray()
            // The response headers must be sent with the body length before the body is written;
            // closing the stream through use ends the exchange.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun service(port: Int = server.address.port): ClevertapService = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ClevertapService::class.java)

    private fun run(identity: String?, service: ClevertapService = service()): ListenableWorker.Result {
        // A null identity leaves KEY_IDENTITY out of the input entirely rather than storing a null
        // value.
        val input = Data.Builder().apply { identity?.let { putString(DeleteCTProfileWorker.KEY_IDENTITY, it) } }.build()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        // runBlocking keeps the test thread waiting until doWork returns its result.
        return runBlocking {
            DeleteCTProfileWorker(ApplicationProvider.getApplicationContext(), params, service).doWork()
        }
    }

    @Test
    fun deletesTheProfileOfTheGivenIdentity() {
        assertEquals(ListenableWorker.Result.success(), run("user-42"))
        // The body must be exactly this JSON, with the identity under the key "identity".
        assertEquals("""{"identity":"user-42"}""", received)
    }

    @Test
    fun failsWithoutIdentityRetriesThrottlingAndNetworkErrorsFailsOtherHttpErrors() {
        // With no identity the worker fails without any request reaching the server.
        assertEquals(ListenableWorker.Result.failure(), run(null))
        assertNull(received)

        // 429 gives retry, while 400 below gives failure.
        status = 429
        assertEquals(ListenableWorker.Result.retry(), run("a"))
        status = 400
        assertEquals(ListenableWorker.Result.failure(), run("a"))

        // Binds a free port and stops the server at once, so connections to that port are refused
        // and the network-error path gives retry.
        val closedPort = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).run { address.port.also { stop(0) } }
        assertEquals(ListenableWorker.Result.retry(), run("a", service(closedPort)))
    }
}
