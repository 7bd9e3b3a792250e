/*
 * Runs the QR decryption use case through its repository and a Retrofit service against a JDK
 * HttpServer on a random local port. The handler records the request body and replies with the
 * status and body the test set beforehand. Each test therefore only changes those two fields and
 * then calls the use case. The server is stopped with no delay after each test.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.data_source.remote.service.ScannerService
import com.ralrivio.ngp.common_data.domain.QrDecryption
import com.ralrivio.ngp.common_data.repository.ScannerRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The QR decryption job (street-hail pairing) against a small HTTP server on 127.0.0.1. */
class DecryptQrCodeUseCaseImplTest {
    /**
     * Status and body the handler replies with, and the last request body it read; the defaults
     * give a 200 with an empty body.
     */
    private var status = 200
    private var body = ""
    private var received = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/pdcp/booking-trips/v1.0/qr/decrypt") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            val bytes = body.toByteArray()
            // The content length is the byte count, not the string length, so multi-byte text is
            // still framed correctly.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val service = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(ScannerService::class.java)
    private val useCase = DecryptQrCodeUseCaseImpl(ScannerRepositoryImpl(service))

    @After
    fun stop() = server.stop(0)

    @Test
    fun qrCodeIsSentAndItsDecryptedContentReturned() = runBlocking {
        body = """{"decryptedContent":"SHA1234X"}"""

        val result = useCase("qr-raw-text")

        assertEquals(Result.Success(QrDecryption("SHA1234X")), result)
        // The raw QR text only has to appear somewhere in the request body, whatever JSON shape
        // the service gives it.
        assertTrue(received.contains("qr-raw-text"))
    }

    @Test
    fun blankDecryptedContentIsAnError() = runBlocking {
        // Whitespace-only content is expected to count as empty and give an NGPApiError with this
        // message, not Success.
        body = """{"decryptedContent":"  "}"""

        val error = (useCase("qr") as Result.Error).throwable

        assertEquals("Decrypted content is empty", (error as NGPApiError).message)
    }

    @Test
    fun serverFailureIsAnErrorNotAThrow() = runBlocking {
        // A 500 with a JSON body checks that an HTTP failure comes back as Result.Error from the
        // suspend call instead of being thrown.
        status = 500
        body = "{}"

        assertTrue(useCase("qr") is Result.Error)
    }
}
