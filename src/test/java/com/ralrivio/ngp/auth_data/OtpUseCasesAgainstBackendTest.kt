/*
 * Runs the OTP sign-in through the real use cases, repositories and AuthPrefsImpl against a local
 * BackendServer. NgpSendOtpUseCaseImpl asks the server to issue a code, which the server writes to
 * its log. The test reads that code back from the log. NgpVerifyOtpUseCaseImpl is then called
 * twice with the same parameters: first with a code that cannot match, which must store no access
 * token, then with the issued code, which must store the account's token, user id and verified
 * mobile. The calls must run in that order, because the failing attempt is checked against an
 * empty session.
 */
package com.ralrivio.ngp.auth_data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ralrivio.auth.prefs.AuthPrefsImpl
import com.ralrivio.auth.usecase.EncryptedPrefsMigrationHelperImpl
import com.ralrivio.core.config.ConfigRepository
import com.ralrivio.core.config.RemoteConfigDataSource
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.decodeJwt
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAuthorizedAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpRefreshTokenService
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpResult
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.SendOtpResult
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepositoryImpl
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepositoryImpl
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.RegisterDeviceTokenUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import java.util.Collections

/**
 * The OTP sign-in the login screens run (NgpSendOtpUseCase, NgpVerifyOtpUseCase over the app's OTP and auth
 * repositories and AuthPrefsImpl) against the local backend: the issued code logs in, a wrong one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class OtpUseCasesAgainstBackendTest {
    /**
     * Every line the server logs lands here. The list is synchronized because the server's
     * callback appends to it while the test reads it.
     */
    private val log = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Port 0 is passed, so every later URL comes from server.baseUrl rather than a fixed port.
     */
    private val server = BackendServer(0, log = { log += it }).start()

    @After
    fun stop() = server.stop()

    @Test
    fun theIssuedCodeSignsInAndStoresTheSessionWhileAWrongCodeIsRefused() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both preference files are ordinary Robolectric SharedPreferences, so whatever the use
        // cases write can be read straight back through authPrefs.
        val plain = context.getSharedPreferences("plain", Context.MODE_PRIVATE)
        val secure = context.getSharedPreferences("secure", Context.MODE_PRIVATE)
        val authPrefs = AuthPrefsImpl(plain, secure, EncryptedPrefsMigrationHelperImpl(secure))
        // The OTP and account services resolve under the "auth/" path. The refresh-token service
        // uses the root URL, so two Retrofit instances are needed.
        val auth = Retrofit.Builder().baseUrl(server.baseUrl + "auth/")
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        val root = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        val udid = GetDeviceUDIDUseCaseImpl(context)
        // udid() is invoked once here and its value is fixed into the repository, while the use
        // cases below receive the use case itself.
        val otpRepository = NgpOtpRepositoryImpl(authPrefs, udid(), auth.create(NgpOtpService::class.java), Dispatchers.IO)
        val authRepository = NgpAuthRepositoryImpl(authPrefs, auth.create(NgpAccountService::class.java),
            auth.create(NgpAuthorizedAccountService::class.java), root.create(NgpRefreshTokenService::class.java))
        val config = ConfigRepository(RemoteConfigDataSource(Prefs(plain, provideMoshi()), provideMoshi()),
            Dispatchers.IO, provideMoshi(), authPrefs)
        // Any attempt by the verify flow to register a device token throws AssertionError and
        // fails the test, so this path must stay unused with this config.
        val noChat = object : RegisterDeviceTokenUseCase {
            override suspend fun invoke(): Result<Unit> = throw AssertionError("chat is off: no device token")
        }
        val send = NgpSendOtpUseCaseImpl(otpRepository, authRepository, udid, Dispatchers.IO)
        val verify = NgpVerifyOtpUseCaseImpl(otpRepository, authRepository, udid, noChat, Dispatchers.IO, config)

        // The issued code is the text after the last ": " of the newest log line for 65 +
        // 91234567. For example, "OTP for 6591234567: 4821" yields "4821".
        assertEquals(SendOtpResult.Success, send(NgpSendOtpUseCase.Parameter(countryCode = "65", mobile = "91234567")))
        val code = log.last { it.startsWith("OTP for 6591234567") }.substringAfterLast(": ")
        val attempt = NgpVerifyOtpUseCase.Parameter(countryCode = "65", mobile = "91234567", shouldLogin = true)

        // The wrong code is "1000" unless the issued code is "1000" itself, in which case it is
        // "1001", so it never matches.
        val wrong = verify(attempt.copy(code = if (code == "1000") "1001" else "1000"))
        assertTrue(wrong is NgpVerifyOtpResult.Fail)
        assertTrue(authPrefs.ngpAccessToken.isNullOrEmpty())

        val right = verify(attempt.copy(code = code))
        assertTrue(right is NgpVerifyOtpResult.Success)
        // The !! throws if the server holds no account for that mobile after a successful verify.
        val userId = server.state.accountByMobile(65, "91234567")!!.userId
        assertEquals(userId, authPrefs.ngpAccessToken!!.decodeJwt("userId"))
        assertEquals(userId, authPrefs.userIdNgp)
        assertEquals("91234567", authPrefs.verifiedMobileNumber)
    }
}
