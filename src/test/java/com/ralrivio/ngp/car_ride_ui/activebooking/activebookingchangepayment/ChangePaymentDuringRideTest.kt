/*
 * Drives the in-ride change-payment screen against a local backend server under Robolectric, with
 * a real NGP booking repository and real use cases and proxies for every other collaborator. Each
 * test holds a cash booking at the server, starts Koin with the test's own view model, hosts the
 * fragment in a one-destination nav graph, chooses a card and presses submit. The success path
 * then emits the confirming push on a shared flow and reads the fragment result. The refusal path
 * shortens the push timeout and counts the view model's modification events.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import com.ralrivio.payment.domain.model.PreAuthResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCaseImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.RideTripRoutes

/**
 * Job: change the payment of a running trip. The change-payment screen, opened on the trip (paid in cash),
 * takes a newly chosen card; its submit button pre-authorises it and sends the change through the NGP booking
 * service to the local backend; the push that the change went through ends the flow: the screen hands the new
 * reference and payment back to the screen below.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePaymentDuringRideTest {
    /**
     * Building the server also points the app's URL provider at its port, so the Retrofit clients
     * below must be created after this field.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("change-payment-test", Context.MODE_PRIVATE), moshi)
    /**
     * Has no replay or buffer, so an emit reaches only collectors subscribed at that moment.
     */
    private val pushes = MutableSharedFlow<PushNotification>()

    /** An interface nothing on this path calls except as [answer] says; flags answer false and commands nothing. */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, _ ->
            when {
                m.name == "toString" -> T::class.java.simpleName
                m.name == "hashCode" -> System.identityHashCode(p)
                // Only primitive boolean returns get false here; boxed Booleans and other types go
                // to answer.
                m.returnType == Boolean::class.javaPrimitiveType -> false
                // Void methods are answered without calling answer, so commands on these proxies
                // never throw.
                m.returnType == Void.TYPE -> Unit
                else -> answer(m.name)
            }
        } as T

    /**
     * Errors pass through the NGP call adapter; Gson is registered before Moshi, so Retrofit tries
     * Gson first for each body type.
     */
    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * The cancellation service, built on the NGP API URL, is the repository's only real remote
     * service; the booking service and the other proxies throw when their non-boolean, non-void
     * methods are called.
     */
    private val repository = NgpBookingRepositoryImpl(
        unused<BookingService>(), unused(), prefs, CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO),
        unused(), retrofit(CdgUrlProvider(context).ngpApiUrl).create(CancellationBookingService::class.java),
    )

    /**
     * authPrefs answers "push-token-1" to every such call, which the first test reads back as the
     * notification token. pushNotificationRepository hands out the shared pushes flow, and
     * pre-authorisation always succeeds.
     */
    private val viewModel = ActiveBookingChangePaymentViewModel(
        profileRepository = unused { Result.Error(IllegalStateException("no profile")) },
        prefs = prefs, authPrefs = unused { "push-token-1" }, configRepository = unused(),
        checkVehicleNumberUseCase = unused(), generateBookingRefIdUseCase = NgpGenerateBookingRefIdUseCaseImpl(repository),
        pairStreetHailUseCase = unused(), getUserInsuranceInfoUseCase = unused { Result.Error(IllegalStateException("no insurance")) },
        collectUserInsuranceInfoUseCase = unused { emptyFlow<Any>() }, preAuthPaymentUseCase = unused { PreAuthResult.Success },
        verifyPromoCodeUseCase = unused(), localLocationProvider = LocalLocationProvider(), searchPaymentUseCase = unused { null },
        paymentModificationUseCase = PaymentModificationUseCaseImpl(repository),
        getBookingPaymentInfoUseCase = GetBookingPaymentInfoUseCaseImpl(repository),
        pushNotificationRepository = unused { pushes }, timeUtils = TimeUtils(unused()), zigBizDelegate = unused { MutableStateFlow<Outcome<Unit>>(Outcome.Progress(false)) },
        getSettingUseCase = unused { flowOf(null) }, requestGooglePayUseCase = unused(), googlePayAnalytics = unused(),
        bookingAnalytics = unused(), dispatcher = Dispatchers.IO, performanceManager = unused(),
    )

    /**
     * Stopping Koin lets the next test call startKoin again; stopping the server frees its port.
     */
    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper (its clock 100 ms a turn) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Each turn advances the main looper's clock by 100 ms, then sleeps 20 ms so IO-dispatcher
        // work can land. After 300 turns (30 s of looper time) it fails.
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass")
    }

    /** Opens the change-payment screen on the cash trip REF-7 with a new card chosen; fragment results go to [results]. */
    private fun openOnTheTripWithANewCard(results: MutableList<Bundle>): ActiveBookingChangePaymentFragment {
        // The booking is stored in cash so the backend has a payment mode to switch. It carries no
        // fareId or addresses, only what this path reads.
        server.rides.bookings["REF-7"] = JsonObject().apply {
            addProperty("refId", "REF-7"); addProperty("jobType", "IMMEDIATE"); addProperty("paymentMode", PaymentMode.Cash.code)
        }
        startKoin {
            modules(module {
                // A factory returning the one existing instance means the fragment injects the
                // same view model the tests inspect.
                factory { viewModel }
                single<ComfortNavigator.ActiveBookingChangePayment> { unused() }
                single<GooglePayCoordinator> { unused { MutableSharedFlow<Any>() } }
                single<BookingAnalytics> { unused() }
                single<ScreenAnalytics> { unused() }
                single<RalriVioAnalytics> { unused() }
            })
        }
        // The activity takes the app theme so the fragment's themed views can inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The fragment is a child of the host, so it posts its result to the host's child fragment
        // manager under this key.
        host.childFragmentManager.setFragmentResultListener("payment_modification_result", activity) { _, it -> results += it }
        // the graph's change-payment destination, opened on the trip
        val providers = host.navController.navigatorProvider
        // A graph built in code with a single destination, the change-payment fragment, under the
        // id the fragment's own navigation uses.
        val screen = FragmentNavigator.Destination(providers.getNavigator(FragmentNavigator::class.java)).apply {
            id = R.id.ngpActiveBookingChangePaymentFragment; setClassName(ActiveBookingChangePaymentFragment::class.java.name)
        }
        // The args bundle becomes the start destination's arguments, so the fragment reads them as
        // if it had been navigated to.
        host.navController.setGraph(
            NavGraph(providers.getNavigator(NavGraphNavigator::class.java)).apply { addDestination(screen); setStartDestination(screen.id) },
            ActiveBookingChangePaymentFragmentArgs(ActiveBookingChangePaymentArgs(
                refId = "REF-7", vehicleNumber = "SHA1234A", bookingType = "IMMEDIATE", paymentMode = PaymentMode.Cash,
                cardNumber = "", cardRegRef = "", fareAmt = "18.8", jobType = "IMMEDIATE", fareType = "F",
                tripType = "Personal", shouldUsePaymentModificationFlow = true,
            )).toBundle(),
        )
        // The wait confirms the view model has read the arguments before the card is chosen.
        await { viewModel.currentPairStreetHailParam.tripType == "Personal" }
        // the card the payment selection hands back
        viewModel.setChosenPayment(CreditCardDomain(cardRegRef = "CARD-1", maskedCardNo = "411111******1111", expMonth = "12", expYear = "30", cardType = "VISA"), false)
        // With one destination, the host's primary navigation fragment is the change-payment
        // screen.
        val fragment = host.childFragmentManager.primaryNavigationFragment as ActiveBookingChangePaymentFragment
        await { fragment.binding.btnActiveBookingChangePaymentSubmit.isEnabled }
        return fragment
    }

    @Test
    fun aNewCardChosenDuringTheRideIsSentToTheBackendAndConfirmedByItsPush() {
        val results = Collections.synchronizedList(mutableListOf<Bundle>())
        val fragment = openOnTheTripWithANewCard(results)

        fragment.binding.btnActiveBookingChangePaymentSubmit.performClick()
        // The click works asynchronously, so the server's record of REF-7 is polled rather than
        // read at once.
        await { server.paymentModifications.modifications.containsKey("REF-7") }
        val sent = server.paymentModifications.modifications.getValue("REF-7")
        assertEquals("CARD-1", sent.get("cardRegRef").asString)
        assertEquals("push-token-1", sent.get("notificationToken").asString)
        // The backend has already switched the stored booking from cash to credit card, before any
        // push.
        assertEquals(PaymentMode.CreditCard.code, server.rides.bookings.getValue("REF-7").get("paymentMode").asInt)

        // The new reference comes from the request itself. The view model must already be
        // collecting pushes, since the flow drops emits that no collector sees.
        val newRef = sent.get("newBookingRef").asString
        runBlocking { pushes.emit(PushNotification.PaymentModificationSuccess(newRef)) }
        await { results.isNotEmpty() }
        // single() also fails if more than one result bundle arrived.
        assertEquals(newRef, results.single().getString("key_new_reference_id"))
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun aChangeTheBackendRefusesEndsInOneFailureAndTheTimeoutAddsNoSecondResult() {
        val fragment = openOnTheTripWithANewCard(Collections.synchronizedList(mutableListOf()))
        // the trip ended meanwhile, so the backend refuses the change
        server.rideTrips.trips["REF-7"] = RideTripRoutes.Trip(status = RideTripRoutes.COMPLETED)
        // A 1 s timeout expires well inside the looping below.
        viewModel.streetHailTimeOutSeconds = 1
        val events = Collections.synchronizedList(mutableListOf<PaymentModificationResult>())
        // Collection starts before the click so that no event emitted later is missed. It runs on
        // IO, apart from the main looper.
        val collecting = CoroutineScope(Dispatchers.IO).launch { viewModel.paymentModificationEvent.collect { events += it } }

        fragment.binding.btnActiveBookingChangePaymentSubmit.performClick()
        await { events.isNotEmpty() }
        // past the push timeout, whose status check must stay silent
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        collecting.cancel()
        // single() proves there is exactly one event and that it is a Failure.
        assertTrue(events.toList().single() is PaymentModificationResult.Failure)
    }
}
