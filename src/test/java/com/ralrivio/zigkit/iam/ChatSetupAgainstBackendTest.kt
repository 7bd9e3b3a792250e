/*
 * Signs a rider in through the OTP flow against the local backend, fetches the chat credentials
 * for a job with the resulting access token, then sets up InAppMessaging with them and checks that
 * it is connected and that PubNub's subscribe requests reach the local server. The server's
 * request log is shared state: signIn reads the OTP from it and the test polls it for the
 * subscribe path. The PubNub origin travels through a system property. Each test tears down the
 * global state it leaves behind: the Koin context, that property and the server.
 */
package com.ralrivio.zigkit.iam

import android.content.Context
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.util.extension.decodeJwt
import com.ralrivio.ngp.auth_data.data_source.remote.request.LoginRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpSendOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpVerifyOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.common_data.data_source.remote.service.MessagingService
import com.ralrivio.ngp.common_data.repository.MessagingRepositoryImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.zigkit.iam.core_interface.ClientDataServiceFactory
import com.ralrivio.zigkit.iam.domain.event.ClientDataResult
import com.ralrivio.zigkit.iam.domain.model.ChatConfig
import com.ralrivio.zigkit.iam.domain.model.ClientDataRefreshConfig
import com.ralrivio.zigkit.iam.domain.model.IAMAnalyticsEvent
import com.ralrivio.zigkit.iam.main.ChatUser
import com.ralrivio.zigkit.iam.main.InAppMessaging
import java.util.Collections
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * The in-app chat's setup for a ride: the chat credentials for the job from the backend (messaging
 * repository), then InAppMessaging's start, keys, initChat and channel subscription, with PubNub pointed at
 * this machine by the "comfort.pubnub.origin" setting.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSetupAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A synchronized list, because the server's log callback can run off the test thread; every
     * iteration below also holds its lock, as Collections.synchronizedList requires.
     */
    private val log = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Started and applied as the instance is built, before urls is initialised on the next line,
     * since property initialisers run in declaration order.
     */
    private val server = BackendServer(0, log = { log += it }).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val urls = NgpUrlProvider(CdgUrlProvider(context))
    private val moshi = provideMoshi()

    @After
    fun stop() {
        stopKoin()
        System.clearProperty("comfort.pubnub.origin")
        server.stop()
    }

    /**
     * Builds one Retrofit per backend service; when a token is given, an interceptor adds it as a
     * Bearer Authorization header to every request.
     */
    private fun retrofit(service: Service, token: String? = null): Retrofit = Retrofit.Builder()
        .baseUrl(urls.generateBaseUrl(service))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Runs send OTP, verify OTP and login in that order, each step feeding the next: the OTP code
     * is read from the server log, the verify step returns a session token, and login with that
     * session returns the access token.
     */
    private fun signIn(mobile: Long): String = runBlocking {
        val auth = retrofit(Service.AUTH)
        val otp = auth.create(NgpOtpService::class.java)
        otp.sendOtp(NgpSendOtpRequest(null, 65, mobile, "udid-1", "sms"))
        // Takes the newest log line for this mobile and keeps the text after its last ": ", so
        // "OTP for 6591234567: 4821" gives "4821"; with no such line, last throws.
        val code = synchronized(log) { log.last { it.startsWith("OTP for 65$mobile") } }.substringAfterLast(": ")
        val session = otp.verifyOtp(NgpVerifyOtpRequest(countryCode = "65", mobile = mobile.toString(),
            deviceUDID = "udid-1", connection = "sms", code = code.toShort())).otpSessionToken
        // The !! fails the test if login returns no access token.
        auth.create(NgpAccountService::class.java).login("Bearer $session", LoginRequest(65, mobile, "udid-1")).accessToken!!
    }

    /** The ride's side of the chat: its settings and the booking state the chat polls. */
    private val rideData = object : ClientDataServiceFactory() {
        override suspend fun onPhoneCall() = Unit
        override fun onTrackAnalyticsEvent(event: IAMAnalyticsEvent) = Unit
        override val chatFeatureConfig = ChatConfig(enabledQuickResponseFeature = true, enabledCallFeature = true)
        override val dataRefreshConfig = ClientDataRefreshConfig(delayInSeconds = 30, shouldRepeat = true)
        // Always reports an ongoing booking with the driver online, whatever reference is polled.
        override suspend fun refreshData(bookingRefId: String): Result<ClientDataResult> =
            Result.success(ClientDataResult.Pax(isBookingEnded = false, isDriverOffline = false))
    }

    @Test
    fun theChatGetsItsCredentialsForTheJobAndSubscribesItsChannelOnThisMachine() {
        val accessToken = signIn(91234567L)
        val token = runBlocking {
            MessagingRepositoryImpl(retrofit(Service.MESSAGING, accessToken).create(MessagingService::class.java))
                .getMessageToken("JOB-1001")
        }
        // Ties the chat identity to the signed-in account: the access token's userId claim must
        // equal the PubNub user id the backend issued.
        assertEquals(accessToken.decodeJwt("userId"), token.pubnubUserId)

        System.setProperty("comfort.pubnub.origin", server.baseUrl.removePrefix("http://").trimEnd('/'))
        InAppMessaging.startInjection(context)
        InAppMessaging.initKey("sub-key", "pub-key")
        InAppMessaging.initChat(
            context = context,
            user = ChatUser(token.pubnubUserId, false, ChatUser.Profile("Tan", "SH1234A | Sedan", "91234567")),
            channelName = "BOOKING-REF-1",
            authKey = token.authKey,
            clientDataService = rideData,
        )
        // Subscribes the channel named in the credentials, which differs from the booking
        // reference passed to initChat.
        InAppMessaging.subscribeChannel(token.channelName)

        assertTrue(InAppMessaging.getChannelInitializer().isChannelConnected(token.channelName))
        assertEquals(token.pubnubUserId, InAppMessaging.chatStatePublisher.currentUser?.id)
        assertEquals(true, InAppMessaging.chatStatePublisher.chatConfig?.enabledCallFeature)
        // The chat is active for the booking it was set up for, and for no other.
        assertTrue(InAppMessaging.initAndSubscribe("BOOKING-REF-1"))
        assertFalse(InAppMessaging.initAndSubscribe("BOOKING-REF-2"))
        // PubNub's subscribe loop for the channel reaches this machine.
        val deadline = System.currentTimeMillis() + 10_000
        while (synchronized(log) { log.none { it.contains("/v2/subscribe/sub-key/${token.channelName}/") } } && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
        }
        // The whole log is the failure message, so a miss shows every request the server saw.
        synchronized(log) { assertTrue(log.toString(), log.any { it.contains("/v2/subscribe/sub-key/${token.channelName}/") }) }
        InAppMessaging.disconnectChannel(token.channelName)
    }
}
