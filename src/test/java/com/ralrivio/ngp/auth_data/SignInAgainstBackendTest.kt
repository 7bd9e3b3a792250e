/*
 * Drives the NGP OTP, account and refresh-token Retrofit services directly against a local
 * BackendServer, with no repository layer in between. A code is requested, read back from the
 * server log, and verified. The verified session token is exchanged for access and refresh tokens.
 * The second test spends a refresh token, then checks that it cannot be spent again. The server,
 * its log and the services are instance fields, so JUnit's new instance per test gives each test
 * its own server state.
 */
package com.ralrivio.ngp.auth_data

import com.google.gson.Gson
import com.ralrivio.core.util.extension.decodeJwt
import com.ralrivio.ngp.auth_data.data_source.remote.request.LoginRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpSendOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpVerifyOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpRefreshTokenService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import java.util.Collections

/** Sign-in through the app's own auth services (converters as the NGP Retrofits register them) against the local backend. */
@RunWith(RobolectricTestRunner::class)
class SignInAgainstBackendTest {
    private val log = Collections.synchronizedList(mutableListOf<String>())
    private val server = BackendServer(0, log = { log += it }).start()
    private val auth = Retrofit.Builder().baseUrl(server.baseUrl + "auth/")
        .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    /**
     * Both services share the "auth/" base URL. Only the refresh service, built inside the test,
     * sits at the root URL.
     */
    private val otp = auth.create(NgpOtpService::class.java)
    private val accounts = auth.create(NgpAccountService::class.java)

    @After
    fun stop() = server.stop()

    /**
     * Takes the newest code issued for 65 + 91234567: the text after the last ": " of the last log
     * line for that mobile.
     */
    private fun issuedCode(): String =
        log.last { it.startsWith("OTP for 6591234567") }.substringAfterLast(": ")

    /**
     * The code must parse within Short's range of -32768 to 32767, since toShort throws
     * NumberFormatException otherwise.
     */
    private fun verify(code: String) = runBlocking {
        otp.verifyOtp(NgpVerifyOtpRequest(countryCode = "65", mobile = "91234567", deviceUDID = "udid-1",
            connection = "sms", code = code.toShort()))
    }

    @Test
    fun issuedCodeVerifiesAndLogsInWithAJwtCarryingTheUserIdWhileAWrongCodeIsRefused() = runBlocking {
        val sent = otp.sendOtp(NgpSendOtpRequest(null, 65, 91234567L, "udid-1", "sms"))
        assertEquals("successful", sent.status)
        val code = issuedCode()

        // "1000" is swapped for "1001" when it is the issued code, so the wrong attempt can never
        // match.
        val wrong = verify(if (code == "1000") "1001" else "1000")
        assertFalse(wrong.verified)

        val right = verify(code)
        assertTrue(right.verified)
        // The OTP session token is sent as a Bearer header. The response's accessToken is a JWT
        // whose userId claim must match the server's account.
        val tokens = accounts.login("Bearer ${right.otpSessionToken}", LoginRequest(65, 91234567L, "udid-1"))

        val userId = tokens.accessToken!!.decodeJwt("userId")
        assertEquals(server.state.accountByMobile(65, "91234567")!!.userId, userId)
        // the session token is spent: a second login with it is refused
        val again = runCatching { accounts.login("Bearer ${right.otpSessionToken}", LoginRequest(65, 91234567L, "udid-1")) }
        // If the second login had succeeded, exceptionOrNull is null and the cast throws, so the
        // test fails either way unless the call is refused with 401.
        assertEquals(401, (again.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun refreshRotatesTheTokensAndRefusesTheSpentRefreshToken() = runBlocking {
        otp.sendOtp(NgpSendOtpRequest(null, 65, 91234567L, "udid-1", "sms"))
        val session = verify(issuedCode()).otpSessionToken
        val first = accounts.login("Bearer $session", LoginRequest(65, 91234567L, "udid-1"))
        val refresher = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
            .create(NgpRefreshTokenService::class.java)

        // Each refresh must return a new refresh token but an access token for the same user.
        val second = refresher.refreshToken(first.refreshToken!!)
        assertNotEquals(first.refreshToken, second.refreshToken)
        assertEquals(first.accessToken!!.decodeJwt("userId"), second.accessToken.decodeJwt("userId"))

        // The first refresh token was already spent at the line above, so this call must be
        // refused with 401.
        val reuse = runCatching { refresher.refreshToken(first.refreshToken!!) }
        assertEquals(401, (reuse.exceptionOrNull() as HttpException).code())
    }
}
