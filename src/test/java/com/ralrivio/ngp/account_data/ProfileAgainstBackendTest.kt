/*
 * Runs the complete-profile flow against the local backend. signIn() requests an OTP, reads the
 * code from the server log, verifies it and logs in to get an access token. With that token,
 * repository() builds NgpProfileRepositoryImpl over the account service, shared preferences and an
 * in-memory Room database. updateProfile() wraps that repository in UpdateProfileUseCaseImpl with
 * an AuthPrefs proxy that supplies only the user id decoded from the token. Within one test every
 * repository shares the same database, so a profile one account saves is visible to later local
 * reads.
 */
package com.ralrivio.ngp.account_data

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.decodeJwt
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.data_source.local.NgpAccountDatabase
import com.ralrivio.ngp.account_data.data_source.remote.service.NgpUserService
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.NgpProfileRepositoryImpl
import com.ralrivio.ngp.account_data.repository.RemoteProfileResult
import com.ralrivio.ngp.account_data.use_case.UpdateProfileUseCase
import com.ralrivio.ngp.account_data.use_case.UpdateProfileUseCaseImpl
import com.ralrivio.ngp.auth_data.data_source.remote.request.LoginRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpSendOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpVerifyOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.EmailAlreadyExistingException
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * The complete-profile job through the account data layer: base URLs from the app's environment setting
 * (NgpUrlProvider over CdgUrlProvider), the NGP errors call adapter, the profile repository and its Room
 * database, against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server appends its log lines through this callback, and signIn searches them for the
     * OTP.
     */
    private val log = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Property initializers run in order, so the environment setting points at this server before
     * urls is built below.
     */
    private val server = BackendServer(0, log = { log += it }).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val urls = NgpUrlProvider(CdgUrlProvider(context))
    private val moshi = provideMoshi()
    /**
     * Each test instance gets one in-memory database, shared by every repository that test builds.
     * allowMainThreadQueries permits queries from runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    /** Retrofit as the NGP Retrofits are built (errors call adapter, Gson then Moshi), with the bearer token. */
    private fun retrofit(service: Service, token: String? = null): Retrofit = Retrofit.Builder()
        .baseUrl(urls.generateBaseUrl(service))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /** Signs a mobile number in through the OTP services and returns its access token. */
    private fun signIn(mobile: Long): String = runBlocking {
        // The OTP and login calls go through a Retrofit with no bearer header.
        val auth = retrofit(Service.AUTH)
        val otp = auth.create(NgpOtpService::class.java)
        otp.sendOtp(NgpSendOtpRequest(null, 65, mobile, "udid-1", "sms"))
        // The latest log line for 65 plus this mobile number is used, and the code is the text
        // after its last colon and space.
        val code = log.last { it.startsWith("OTP for 65$mobile") }.substringAfterLast(": ")
        // code.toShort() throws NumberFormatException for a code that is not a number within Short
        // range.
        val session = otp.verifyOtp(NgpVerifyOtpRequest(countryCode = "65", mobile = mobile.toString(),
            deviceUDID = "udid-1", connection = "sms", code = code.toShort())).otpSessionToken
        // The OTP session token authorizes the login, and !! throws a NullPointerException if
        // accessToken is null.
        auth.create(NgpAccountService::class.java).login("Bearer $session", LoginRequest(65, mobile, "udid-1")).accessToken!!
    }

    private fun updateProfile(token: String): UpdateProfileUseCase {
        // The userId claim read from the token is what the AuthPrefs proxy below returns.
        val userId = token.decodeJwt("userId")
        // Only getUserIdNgp answers; any other AuthPrefs call throws
        // UnsupportedOperationException.
        val authPrefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthPrefs::class.java)) { _, method, _ ->
            if (method.name == "getUserIdNgp") userId else throw UnsupportedOperationException(method.name)
        } as AuthPrefs
        return UpdateProfileUseCaseImpl(repository(token), authPrefs)
    }

    /**
     * Each call builds a new repository on the ACCOUNT service with this token, over the same db.
     * Its own AuthPrefs throws on every method.
     */
    private fun repository(token: String) = NgpProfileRepositoryImpl(
        retrofit(Service.ACCOUNT, token).create(NgpUserService::class.java),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthPrefs::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as AuthPrefs,
        Prefs(context.getSharedPreferences("test", Context.MODE_PRIVATE), moshi),
        db,
    )

    /**
     * The mobile number and name are fixed; only the email varies between calls.
     */
    private fun profile(email: String) =
        NgpUserProfile(mobile = "91234567", countryCode = 65, email = email, paxName = "Tan Ah Kow", salutation = "Mr")

    @Test
    fun completedProfileIsSavedRemotelyAndLocallyAndReadBackAsAnExistingUser() = runBlocking {
        val token = signIn(91234567L)
        val repository = repository(token)
        // Before any update, the server holds no profile for this account.
        assertTrue(repository.getRemoteProfile() is RemoteProfileResult.NewUser)

        val saved = updateProfile(token)(UpdateProfileUseCase.Param(profile("tan@example.com")))

        assertTrue(saved is Result.Success)
        // The cast fails the test if the server still reports a new user.
        val remote = repository.getRemoteProfile() as RemoteProfileResult.Exist
        assertEquals("Tan Ah Kow", remote.profile.paxName)
        // The profile was also stored locally and is read back from db.
        assertEquals("tan@example.com", repository.getLocalProfile()!!.email)
    }

    @Test
    fun anEmailOfAnotherAccountIsRefusedAsAlreadyExistingAndNotStored() = runBlocking {
        val other = signIn(98765432L)
        val otherProfile = NgpUserProfile(mobile = "98765432", countryCode = 65, email = "tan@example.com", paxName = "Lim", salutation = "Ms")
        // Account 98765432 takes the email first, and its profile is stored in the shared db.
        assertTrue(updateProfile(other)(UpdateProfileUseCase.Param(otherProfile)) is Result.Success)

        val token = signIn(91234567L)
        val refused = updateProfile(token)(UpdateProfileUseCase.Param(profile("tan@example.com")))

        // The refusal reaches the caller as an EmailAlreadyExistingException inside Result.Error.
        assertTrue((refused as Result.Error).throwable is EmailAlreadyExistingException)
        // The local profile is still the other account's, so the refused update stored nothing
        // locally.
        assertEquals("98765432", repository(token).getLocalProfile()!!.mobile)
    }
}
