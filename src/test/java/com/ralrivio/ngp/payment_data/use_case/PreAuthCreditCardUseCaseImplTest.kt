/*
 * Runs the pre-auth use case through the credit card repository and a Retrofit service against a
 * JDK HttpServer. The server answers every pre-auth call with a fixed success body and keeps the
 * request body. The test decodes that body as form fields to check which coordinates were sent.
 * The country code comes from a proxy AuthPrefs with a single answer.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.repository.CreditCardRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A stored card's pre-authorisation (street hail, booking) against a small HTTP server on 127.0.0.1. */
class PreAuthCreditCardUseCaseImplTest {
    /**
     * The last request body the handler read, checked after the use case returns.
     */
    private var received = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/pmtdcp/payment/v1.3/cof/preauth") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            val bytes = """{"responseCode":0,"message":""}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val service = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(CancellationPaymentService::class.java)
    /**
     * A dynamic proxy implements AuthPrefs with one answer, "65" for getVerifiedCountryCode. Any
     * other member throws with its name, so a use case that reads more prefs fails loudly.
     */
    private val authPrefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthPrefs::class.java)) { _, m, _ ->
        if (m.name == "getVerifiedCountryCode") "65" else throw UnsupportedOperationException(m.name)
    } as AuthPrefs
    private val useCase = PreAuthCreditCardUseCaseImpl(authPrefs, CreditCardRepositoryImpl(service), Dispatchers.IO)

    @After
    fun stop() = server.stop(0)

    @Test
    fun aRideWithNoDestinationIsPreAuthorisedWithoutDestinationCoordinates() = runBlocking {
        // No destination fields are passed, and additional fees, fare amount and promotion code
        // are null.
        val result = useCase(
            PreAuthCreditCardUseCase.Params(
                cardRegRef = "CC-7", fareType = "METER", preauthAmt = 20.0, refID = "REF-1", deviceUDID = "udid-1",
                jobType = "STREET", pickupAddrRef = "P-1", pickupAddrLat = 1.3, pickupAddrLng = 103.8,
                insuranceActivated = false, freeInsurance = false, userEligibility = false,
                additionalFeeIds = null, fareAmt = null, promotionCode = null,
            )
        )

        assertTrue(result is Result.Success)
        // Splits the body on & and URL-decodes each key and value. A pair with no = maps the whole
        // pair to itself, since substringBefore and substringAfter return the full string when the
        // delimiter is missing.
        val fields = received.split("&").associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        // Pickup latitude 1.3 must arrive as the text 1.3. With no destination in Params, no field
        // starting with destAddr may appear.
        assertEquals("1.3", fields["pickupAddrLat"])
        assertTrue(fields.keys.none { it.startsWith("destAddr") })
    }
}
