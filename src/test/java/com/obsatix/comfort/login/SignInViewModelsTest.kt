/*
 * Builds the sign-in and account view models by hand over real repositories, use cases, Retrofit
 * services and shared preferences, all pointed at the local backend. Each job's outcome is checked
 * both in view state and in the backend's stored state. Most tests call signIn first: it asks for
 * an OTP through the login view model, reads the issued code from the backend's log and verifies
 * it, which leaves the user id and tokens in authPrefs. Calls that need a signed-in user then go
 * through signedIn, which adds the bearer token from authPrefs on each request. View-model work is
 * driven by idling the Robolectric main looper in awaitMain, and dependencies a job does not need
 * are proxies that answer defaults.
 */
package com.obsatix.comfort.login

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import androidx.room.Room
import com.obsatix.comfort.editprofile.EditProfileViewModel
import com.obsatix.comfort.editprofile.compose.Subscription
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpAdvanceActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetScheduledBookingsUseCase
import com.obsatix.comfort.completeprofile.CompleteProfileViewModel
import com.obsatix.comfort.completeprofile.CompleteProfileViewState
import com.obsatix.comfort.accountdeletion.AccountDeletionViewEvent
import com.obsatix.comfort.accountdeletion.AccountDeletionViewModel
import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Error
import com.obsatix.comfort.editprofile.Loading
import com.obsatix.comfort.editprofile.editname.EditNameViewModel
import com.obsatix.comfort.editprofile.editmobile.EditMobileViewModel
import com.obsatix.comfort.editprofile.editmobile.SamePhone
import com.obsatix.comfort.editprofile.editmobile.Valid
import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.obsatix.comfort.editprofile.Success
import com.obsatix.comfort.rateus.RateUsViewModel
import com.obsatix.comfort.pin.create.CreatePinStep
import com.obsatix.comfort.pin.create.CreatePinViewModel
import com.obsatix.comfort.pin.create.PinInputError
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.ngp.auth_data.domain.usecase.SetUpPinUseCaseImpl
import com.obsatix.comfort.rateus.RateUsViewState
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.ngp.account_data.data_source.local.NgpAccountDatabase
import com.ralrivio.ngp.account_data.data_source.remote.service.NgpUserService
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.NgpProfileRepositoryImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRequestDeletionUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpRequestDeletionUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.ResetAccountResult
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.taxi_data.model.domain.DeletionReason
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.obsatix.comfort.verifyotp.VerifyOtpViewModel
import com.obsatix.comfort.verifyemail.VerifyEmailOtpViewModel
import com.obsatix.comfort.verifyemail.VerifyEmailOtpViewState
import com.ralrivio.payment.domain.usecase.SyncPaymentsToServerUseCase
import com.ralrivio.auth.prefs.AuthPrefsImpl
import com.ralrivio.auth.repository.verifyotp.VerifyOtpViewState
import com.ralrivio.auth.usecase.EncryptedPrefsMigrationHelperImpl
import com.ralrivio.core.domain.Country
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpAuthorizedAccountService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpOtpService
import com.ralrivio.ngp.auth_data.data_source.remote.service.NgpRefreshTokenService
import com.ralrivio.ngp.auth_data.domain.usecase.CalculateTimeoutOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpSendOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.domain.usecase.NgpVerifyOtpUseCaseImpl
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepositoryImpl
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepositoryImpl
import com.ralrivio.ngp.common_data.use_case.FilterCountryListUseCase
import com.ralrivio.ngp.common_data.use_case.GetCountryListUseCase
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.use_case.NgpSelectCountryUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import com.obsatix.comfort.editprofile.editemail.EditEmailViewModel
import com.obsatix.comfort.editprofile.editemail.EmailValidation
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.EmailVerificationConfig
import com.ralrivio.core.util.ui.UiText
import com.ralrivio.ngp.account_data.use_case.CheckUserAvailabilityUseCaseImpl
import java.time.Duration
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * The sign-in job through its view models, wired to the app's OTP and account repositories and use
 * cases, against the local backend: the login screen's view model asks for a code, the OTP screen's
 * view model verifies the code the backend issued and signs the user in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {
    /**
     * Holds the backend's log lines; it is synchronized because the server may append from its own
     * threads while the test reads it.
     */
    private val log = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Every backend line goes into log, which is where the tests read the issued OTP codes.
     */
    private val server = BackendServer(0, log = { log += it }).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val plain = context.getSharedPreferences("plain", Context.MODE_PRIVATE)
    private val secure = context.getSharedPreferences("secure", Context.MODE_PRIVATE)
    private val authPrefs = AuthPrefsImpl(plain, secure, EncryptedPrefsMigrationHelperImpl(secure))
    /**
     * Unauthenticated client for the auth services, rooted at the backend's auth/ path.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl + "auth/")
        .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    /**
     * The OTP repository gets the same device id directly, so sending and verifying use one id.
     */
    private val udid = object : GetDeviceUDIDUseCase { override fun invoke() = "udid-1" }
    private val otpRepository = NgpOtpRepositoryImpl(authPrefs, "udid-1", retrofit.create(NgpOtpService::class.java), Dispatchers.IO)
    private val authRepository = NgpAuthRepositoryImpl(
        authPrefs,
        retrofit.create(NgpAccountService::class.java),
        retrofit.create(NgpAuthorizedAccountService::class.java),
        retrofit.create(NgpRefreshTokenService::class.java),
    )
    private val sendOtp = NgpSendOtpUseCaseImpl(otpRepository, authRepository, udid, Dispatchers.IO)
    /**
     * An empty settings flow gives the timeout use case no server settings.
     */
    private val noSettings = object : GetSettingUseCase {
        override fun invoke(forceRefresh: Boolean, currentTime: Long): Flow<Result<Setting>> = emptyFlow()
    }
    private val timeout = CalculateTimeoutOtpUseCaseImpl(noSettings, authPrefs)
    /**
     * Login events as the login view model emits them, in order.
     */
    private val events = mutableListOf<LoginEvent>()
    /**
     * Collectors run on the immediate main dispatcher, so they start at once and then advance as
     * the main looper is idled; all are cancelled in stop().
     */
    private val collector = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        // Cancels the collectors before the backend goes away.
        collector.cancel()
        server.stop()
    }

    /** An interface whose members these jobs never need: each answers false, 0, "" or nothing. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            // Primitive return types need a real value, because a proxy that returns null for a
            // primitive throws NullPointerException; objects and Unit get null.
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            String::class.java -> ""
            else -> null
        }
    } as T

    /**
     * Idles the main looper every 10 ms until condition holds; after 10 s it fails and includes
     * the backend log, showing what the server saw.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; backend log: $log" }
            // Runs whatever the view models posted to the main looper, including work for the
            // collectors started on collector.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun requestOtpFromLogin() {
        val countries = object : GetCountryListUseCase {
            override suspend fun invoke(): Result<List<Country>> = Result.Success(emptyList())
        }
        val login = LoginViewModel(otpRepository, sendOtp, NgpSelectCountryUseCase(countries, idle<FilterCountryListUseCase>()), timeout, plain)
        // Launched before the request so that the collector is already subscribed when the event
        // is sent.
        collector.launch { login.event.collect { events += it } }
        login.updateMobileNumber("9123 4567") // as typed in the masked field; the country code stays 65
        login.requestOtp(OTPSource.SMS)
        // Waits until an event has arrived and loading has also ended.
        awaitMain { events.isNotEmpty() && !login.viewState.value.loading }
    }

    @Test
    fun loginViewModelRequestsAnOtpForTheNumberAndMovesOnToVerification() {
        requestOtpFromLogin()

        // Exactly one event, the move on to SMS verification.
        assertEquals(listOf<LoginEvent>(LoginEvent.VerifyOTP(OTPSource.SMS)), events)
        // The backend logs the full number: country code 65 followed by 91234567, with the typed
        // space gone.
        assertTrue(log.any { it.startsWith("OTP for 6591234567") })
        // the number waits, unverified, for the OTP screen
        assertEquals("65", authPrefs.unverifiedCountryCode)
        assertEquals("91234567", authPrefs.unverifiedMobileNumber)
    }

    /** Signs in as the login and OTP screens do: asks for a code for 65 9123 4567 and verifies the one issued. */
    private fun signIn(): VerifyOtpViewModel {
        requestOtpFromLogin()
        // The code is the text after the last ": " on the latest OTP line for this number, so a
        // repeated request uses its newest code.
        val code = log.last { it.startsWith("OTP for 6591234567") }.substringAfterLast(": ")
        // Collaborators the verify path is not expected to use are default-answer proxies; both
        // Prefs instances sit over the same plain file.
        val verify = VerifyOtpViewModel(
            idle(), NgpVerifyOtpUseCaseImpl(otpRepository, authRepository, udid, idle(), Dispatchers.IO, idle()),
            authPrefs, sendOtp, timeout, ErrorHelper(idle()), idle(), idle(),
            Prefs(plain, Moshi.Builder().build()), ClevertapProfileUpdater(null, Prefs(plain, Moshi.Builder().build())),
            idle(), GuanceSessionUpdater(),
        )

        // The country code and number are read back from what the login step stored as unverified.
        verify.verifyOtp(code, verify.unverifiedCountryCode, verify.unverifiedMobileNumber, shouldVerifyDevice = true)
        // Stops on a changed OTP state or on an error message, so a failure shows up in the
        // assertions rather than as a timeout.
        awaitMain { verify.viewState.value.smsOtpState != VerifyOtpViewState.Initial || verify.viewState.value.errorMessage.isNotEmpty() }
        return verify
    }

    @Test
    fun verifyOtpViewModelSignsInWithTheIssuedCode() {
        val verify = signIn()

        assertEquals(VerifyOtpViewState.OtpVerified, verify.viewState.value.smsOtpState)
        // The user id stored by sign-in is the backend's id for the account with this number.
        assertEquals(server.state.accountByMobile(65, "91234567")!!.userId, authPrefs.userIdNgp)
        assertEquals("91234567", authPrefs.verifiedMobileNumber)
    }

    /** The app's signed-in NGP client for a service root: the bearer token from the auth prefs, NGP errors mapped. */
    private fun signedIn(root: String): Retrofit = Retrofit.Builder().baseUrl(server.baseUrl + root)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${authPrefs.ngpAccessToken}").build())
        }.build())
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(provideMoshi()))
        .addConverterFactory(GsonConverterFactory.create(Gson())).build()

    @Test
    fun accountDeletionViewModelSendsTheRequestOnceAndARepeatIsBlockedWithItsCode() {
        signIn()
        // Like authRepository, except that its authorized service sends the bearer token, which
        // the deletion request needs.
        val authorized = NgpAuthRepositoryImpl(
            authPrefs,
            retrofit.create(NgpAccountService::class.java),
            signedIn("auth/").create(NgpAuthorizedAccountService::class.java),
            retrofit.create(NgpRefreshTokenService::class.java),
        )
        // Each call builds a fresh view model with reason id 2 and the same feedback, so both
        // requests carry identical input.
        fun deletion() = AccountDeletionViewModel(NgpRequestDeletionUseCaseImpl(authorized, authPrefs), idle<LogoutDelegate>()).apply {
            updateReason(DeletionReason(id = 2, reason = "NotUsing"))
            updateFeedback("I no longer need the app")
        }

        val first = deletion()
        first.confirmDeleteAccount()
        awaitMain { first.viewState.value.isSuccess }
        // The backend keys deletion requests by user id, and only the signed-in user's id is
        // there.
        assertEquals(setOf(authPrefs.userIdNgp), server.accountRoutes.deletionRequests.keys)

        val second = deletion()
        val events = mutableListOf<AccountDeletionViewEvent>()
        // The second view model's events are collected before confirming so that the
        // blocked-repeat event is caught.
        collector.launch { second.event.collect { events += it } }
        second.confirmDeleteAccount()
        awaitMain { events.isNotEmpty() }
        // The repeat yields the backend's refusal code as an event instead of success.
        assertEquals(listOf(AccountDeletionViewEvent.PreviousDeletionDetected("AccountRecentlyDeleted")), events)
        assertEquals(false, second.viewState.value.isSuccess)
    }

    @Test
    fun accountDeletionViewModelStaysOutOfLoadingWhenConfirmedWithoutAReason() {
        // Counts use-case calls; the stub always succeeds, so any call at all would show up in
        // sent.
        var sent = 0
        val deletion = AccountDeletionViewModel(object : NgpRequestDeletionUseCase {
            override suspend fun invoke(reason: String, feedback: String): ResetAccountResult {
                sent++
                return ResetAccountResult.Success
            }
        }, idle<LogoutDelegate>())
        // Feedback is set but no reason is chosen, which is the case under test.
        deletion.updateFeedback("I no longer need the app")

        deletion.confirmDeleteAccount()
        // One idle runs anything that confirm posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // With no reason, confirm sends nothing and never enters loading.
        assertEquals(0, sent)
        assertEquals(false, deletion.viewState.value.isLoading)
    }

    @Test
    fun editNameViewModelSavesTheNewNameToTheProfileAndRefusesOneTooLong() {
        signIn()
        // An in-memory Room database holds the local profile that the profile repository reads and
        // writes; allowMainThreadQueries lets it be queried from the main thread.
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val profiles = NgpProfileRepositoryImpl(
            signedIn("onecp/").create(NgpUserService::class.java), authPrefs, Prefs(plain, Moshi.Builder().build()), db,
        )
        // A stored local profile whose name is "J" gives the view model an original name to load.
        runBlocking { profiles.saveProfileLocal(NgpUserProfile(mobile = "91234567", countryCode = 65, paxName = "J", salutation = "Ms")) }
        val editName = EditNameViewModel(profiles)
        // Saving starts only once the stored name has loaded.
        awaitMain { editName.viewState.value.originName == "J" }

        // 81 characters is refused at once, since the next line reads the error without waiting;
        // the lambda given to save supplies the message that becomes the Error's cause.
        editName.updateName("x".repeat(81))
        editName.save { "too long" }
        assertEquals("too long", (editName.viewState.value.result as Error).cause.message)

        editName.updateName("Jane Tan")
        editName.save { "too long" }
        awaitMain { editName.viewState.value.result is Success<*> }
        // The new name reaches the backend's profile as paxName.
        assertEquals("Jane Tan", server.state.accountByMobile(65, "91234567")!!.profile.get("paxName").asString)
        db.close()
    }

    @Test
    fun editNameViewModelLeavesLoadingWhenNoProfileIsStored() {
        signIn()
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val profiles = NgpProfileRepositoryImpl(
            signedIn("onecp/").create(NgpUserService::class.java), authPrefs, Prefs(plain, Moshi.Builder().build()), db,
        )
        // No local profile is saved this time.
        val editName = EditNameViewModel(profiles)
        editName.updateName("Jane Tan")
        editName.save { "too long" }
        // save enters Loading at once, then, with no stored profile, ends in Empty instead of
        // staying in Loading.
        assertEquals(Loading, editName.viewState.value.result)
        awaitMain { editName.viewState.value.result != Loading }
        assertEquals(Empty, editName.viewState.value.result)
        db.close()
    }

    @Test
    fun completeProfileViewModelRegistersTheNewUsersProfile() {
        signIn()
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val prefs = Prefs(plain, Moshi.Builder().build())
        val profiles = NgpProfileRepositoryImpl(signedIn("onecp/").create(NgpUserService::class.java), authPrefs, prefs, db)
        val complete = CompleteProfileViewModel(
            profiles, authPrefs, context, idle(), idle(), idle(), idle(), ClevertapProfileUpdater(null, prefs), idle(), GuanceSessionUpdater(),
        )

        // The name is passed with spaces around it; the assertion below shows the backend stores
        // it trimmed.
        complete.checkAccountRestorableThenRegister("Ms", " Jane Tan ", "jane@example.com", "03", "1990")
        // Stops on success or on error, so a failure fails the assertion instead of timing out.
        awaitMain { complete.uiState.value.state.let { it is CompleteProfileViewState.RegistrationSuccess || it is CompleteProfileViewState.Error } }

        assertTrue(complete.uiState.value.state is CompleteProfileViewState.RegistrationSuccess)
        val saved = server.state.accountByMobile(65, "91234567")!!.profile
        assertEquals("Jane Tan", saved.get("paxName").asString)
        assertEquals("jane@example.com", saved.get("email").asString)
        db.close()
    }

    @Test
    fun editProfileViewModelSavesTheNotificationOptInsToTheProfile() {
        signIn()
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val prefs = Prefs(plain, Moshi.Builder().build())
        val profiles = NgpProfileRepositoryImpl(signedIn("onecp/").create(NgpUserService::class.java), authPrefs, prefs, db)
        // Both booking lookups answer with empty lists.
        val noActive = object : NgpGetActiveBookingsUseCase { override suspend fun invoke() = Result.Success(emptyList<NgpActiveBookingDetail>()) }
        val noScheduled = object : NgpGetScheduledBookingsUseCase { override suspend fun invoke() = Result.Success(emptyList<NgpAdvanceActiveBookingDetail>()) }
        val edit = EditProfileViewModel(
            profiles, idle(), idle(), noActive, noScheduled, idle(), ClevertapProfileUpdater(null, prefs), idle(), GuanceSessionUpdater(),
        )
        // All three opt-in flags start false and no file name is given.
        edit.initialize(enableCDGComms = false, unsubscribeEmail = false, enable3rdComms = false, fileName = null)
        awaitMain { edit.getUiState().value.let { !it.isLoading && it.profile != null } }
        // A freshly loaded profile reports no changes.
        assertEquals(false, edit.hasChanges())

        // PUSH is set through the opt-in setter and SMS through the plain one; the assertions show
        // these land as cdgNewsPush and extNewsSms, while cdgNewsSms stays false.
        edit.setSubscriptionOptIn(Subscription.PUSH, true)
        edit.setSubscription(Subscription.SMS, true)
        assertTrue(edit.hasChanges())
        edit.saveProfile(locationPermission = "never", notificationToken = "push-token-1")
        awaitMain { edit.getUiState().value.let { !it.isLoading && (it.result is Success<*> || it.result is Error) } }

        assertTrue(edit.getUiState().value.result is Success<*>)
        val saved = server.state.accountByMobile(65, "91234567")!!.profile
        assertEquals(true, saved.get("cdgNewsPush").asBoolean)
        assertEquals(true, saved.get("extNewsSms").asBoolean)
        assertEquals(false, saved.get("cdgNewsSms").asBoolean)
        db.close()
    }

    @Test
    fun editMobileViewModelSendsAnOtpToTheNewNumberAndRefusesTheSameOne() {
        signIn()
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val profiles = NgpProfileRepositoryImpl(
            signedIn("onecp/").create(NgpUserService::class.java), authPrefs, Prefs(plain, Moshi.Builder().build()), db,
        )
        // The local profile supplies 65 and 91234567 as the current number the view model loads.
        runBlocking { profiles.saveProfileLocal(NgpUserProfile(mobile = "91234567", countryCode = 65, paxName = "J", salutation = "Ms")) }
        val countries = object : GetCountryListUseCase {
            override suspend fun invoke(): Result<List<Country>> = Result.Success(emptyList())
        }
        val edit = EditMobileViewModel(profiles, authPrefs, NgpSelectCountryUseCase(countries, idle()), sendOtp, idle(), timeout, otpRepository)
        awaitMain { edit.uiState.value.currentPaxPhone.second == "91234567" }

        // The current number typed with the masked field's space is recognised as the same phone.
        edit.onPhoneChanged("65" to "9123 4567", context)
        assertEquals(SamePhone, edit.uiState.value.validation)
        edit.refreshChangedState() // the same number, spaced as the masked field shows it, is no change
        assertEquals(false, edit.uiState.value.hasChanges)
        // Clears the entry before a different number is tried.
        edit.resetToEmpty()

        edit.onPhoneChanged("65" to "9876 5432", context)
        assertEquals(Valid, edit.uiState.value.validation)
        // Sending the OTP to the new number ends in Success, carrying the save request.
        edit.sendOtp()
        awaitMain { edit.uiState.value.result.let { it is Success<*> || it is Error } }

        // The request's newMobile has the space removed.
        assertEquals("98765432", ((edit.uiState.value.result as Success<*>).data as ProfileMobileSaveRequest).newMobile)
        // The backend issued an OTP to the new number under country code 65.
        assertTrue(log.any { it.startsWith("OTP for 6598765432") })
        db.close()
    }

    @Test
    fun createPinViewModelSetsUpThePinOnlyOnceBothEntriesMatch() {
        signIn()
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val profiles = NgpProfileRepositoryImpl(
            signedIn("onecp/").create(NgpUserService::class.java), authPrefs, Prefs(plain, Moshi.Builder().build()), db,
        )
        val authorized = NgpAuthRepositoryImpl(
            authPrefs,
            retrofit.create(NgpAccountService::class.java),
            signedIn("auth/").create(NgpAuthorizedAccountService::class.java),
            retrofit.create(NgpRefreshTokenService::class.java),
        )
        val createPin = CreatePinViewModel(profiles, SetUpPinUseCaseImpl(authorized, Dispatchers.IO), idle(), idle())
        // SetupPin mode is set before any PIN is entered.
        createPin.setKey(CreatePinKey(CreatePinScreenMode.SetupPin))

        // Four digits entered as the new PIN move the screen on to confirmation.
        createPin.onChangedNewPin("1234")
        assertEquals(CreatePinStep.ConfirmPin, createPin.viewState.value.currentStep)
        // A confirmation with two digits swapped is refused on confirm, and the backend gets no
        // PIN.
        createPin.onChangedConfirmPin("1243")
        createPin.onConfirmClicked()
        assertEquals(PinInputError.PinsNotMatched, createPin.viewState.value.confirmPinError)
        assertEquals(false, server.pinRoutes.hasPin(authPrefs.userIdNgp))

        createPin.onChangedConfirmPin("1234")
        createPin.onConfirmClicked()
        // With a matching confirmation, the PIN is set up at the backend for the signed-in user.
        awaitMain { createPin.viewState.value.currentStep == CreatePinStep.PinSuccess }
        assertTrue(server.pinRoutes.hasPin(authPrefs.userIdNgp))
        db.close()
    }

    @Test
    fun rateUsViewModelAsksForFeedbackOnALowRatingAndForAStoreReviewOnAGoodOne() {
        val rateUs = RateUsViewModel()
        // A rating of 3 gives the feedback state and 4 the store-review state carrying that
        // rating; 0 returns to Idle.
        rateUs.setRating(3f)
        assertTrue(rateUs.viewState.value is RateUsViewState.Feedback)
        rateUs.setRating(4f)
        assertEquals(RateUsViewState.PlayStore(4f), rateUs.viewState.value)
        rateUs.setRating(0f)
        assertTrue(rateUs.viewState.value is RateUsViewState.Idle)
    }

    /** Job: account safety's "verify e-mail": the e-mail OTP screen's view model asks for a code and verifies it. */
    @Test
    fun verifyEmailOtpViewModelVerifiesTheProfilesEmailWithTheIssuedCode() {
        signIn()
        // Only the backend's profile is given the e-mail to verify.
        server.state.accountByMobile(65, "91234567")!!.profile.addProperty("email", "jane@example.com")
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val profiles = NgpProfileRepositoryImpl(
            signedIn("onecp/").create(NgpUserService::class.java), authPrefs, Prefs(plain, Moshi.Builder().build()), db,
        )
        // Payment sync answers success at once.
        val synced = object : SyncPaymentsToServerUseCase { override suspend fun invoke() = Result.Success(Unit) }
        val verifyEmail = VerifyEmailOtpViewModel(
            authPrefs, profiles, sendOtp, NgpVerifyOtpUseCaseImpl(otpRepository, authRepository, udid, idle(), Dispatchers.IO, idle()),
            timeout, idle(), idle(), synced, idle(), idle(),
        )
        verifyEmail.sendEmailOtp("jane@example.com")
        // Waits until the code has been requested, so the backend log holds it.
        awaitMain { verifyEmail.viewState.value.emailOtpState == VerifyEmailOtpViewState.OtpRequested }

        val code = log.last { it.startsWith("OTP for jane@example.com") }.substringAfterLast(": ")
        // A wrong code must end in an error and leave the backend's emailVerified other than "Y".
        verifyEmail.onSubmitEmailOtp("jane@example.com", "0000", isNewEmail = false, reclaimAccountData = null)
        awaitMain { verifyEmail.viewState.value.emailOtpState is VerifyEmailOtpViewState.Error }
        // The safe call covers a profile with no emailVerified field yet.
        assertTrue(server.state.accountByMobile(65, "91234567")!!.profile.get("emailVerified")?.asString != "Y")

        verifyEmail.onSubmitEmailOtp("jane@example.com", code, isNewEmail = false, reclaimAccountData = null)
        awaitMain { verifyEmail.viewState.value.emailOtpState == VerifyEmailOtpViewState.OtpVerified }
        assertEquals("Y", server.state.accountByMobile(65, "91234567")!!.profile.get("emailVerified").asString) // the app sends Y/N
        db.close()
    }

    /** Job: change e-mail. The new address is checked with the backend once typing pauses; one another account holds is refused. */
    @Test
    fun editEmailViewModelAcceptsAFreeAddressAndRefusesOneAnotherAccountHolds() {
        signIn()
        server.state.createAccount(65, "98765432").profile.addProperty("email", "taken@example.com")
        val db = Room.inMemoryDatabaseBuilder(context, NgpAccountDatabase::class.java).allowMainThreadQueries().build()
        val profiles = NgpProfileRepositoryImpl(
            signedIn("onecp/").create(NgpUserService::class.java), authPrefs, Prefs(plain, Moshi.Builder().build()), db,
        )
        runBlocking { profiles.saveProfileLocal(NgpUserProfile(mobile = "91234567", countryCode = 65, email = "jane@example.com")) }
        // Only the edit-email config answers, enabled and carrying the message "in use"; every
        // other method returns null.
        val config = Proxy.newProxyInstance(ConfigDataContract.Repository::class.java.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, method, _ ->
            if (method.name == "getVerifyEditEmailConfig") EmailVerificationConfig(isEnabled = true, message = "in use") else null
        } as ConfigDataContract.Repository
        val editEmail = EditEmailViewModel(profiles, config, CheckUserAvailabilityUseCaseImpl(profiles))
        // Waits for the current e-mail from the local profile to load, because SameEmail is judged
        // against it.
        awaitMain { editEmail.uiState.value.currentEmail == "jane@example.com" }
        // Clears the field and lets 600 ms of looper time pass, types the address and lets another
        // 600 ms pass, then waits for loading to end with a validation other than Default.
        fun typed(email: String): EmailValidation {
            editEmail.onEmailChange("") // a cleared field resets the check
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            editEmail.onEmailChange(email)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            awaitMain { editEmail.uiState.value.let { !it.isLoading && it.validation != EmailValidation.Default } }
            return editEmail.uiState.value.validation
        }

        // A taken address yields the config's message, a free one yields NewValidEmail and the
        // account's own address yields SameEmail.
        assertEquals(EmailValidation.InValidChecked(UiText.DynamicString("in use")), typed("taken@example.com"))
        assertEquals(EmailValidation.NewValidEmail, typed("jane.tan@example.com"))
        assertEquals(EmailValidation.SameEmail, typed("jane@example.com"))
        db.close()
    }
}
