/*
 * Holds two tests. The first builds the trip-details view model by hand over a real booking
 * repository, whose Retrofit booking service is built from the app's URL providers after the stub
 * backend's URL is applied. Every other collaborator is a dynamic proxy that returns a fixed
 * answer or throws. It seeds a quote, a booking, a driver and a completion in the backend, puts
 * the view model into Koin, hosts TripDetailsFragment in a bare activity, and checks both state
 * and drawn text. The second test captures the directions ActivityNavigator emits. After each
 * test, Koin and the server are stopped.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavDirections
import com.google.gson.Gson
import com.obsatix.comfort.navigator.comfort.shopfront.ActivityNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.google.gson.JsonObject
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpNgpBookingDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.Section
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewModel
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailsFragment
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailsFragmentArgs
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes

/**
 * Job: a past trip's details and e-receipt from my trips. The trip details screen, opened on a completed trip,
 * loads the booking and its e-receipt from the local backend's booking service and shows the driver and vehicle;
 * its payment details show the receipt's total fare. A past trip picked in the activities history is routed there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripDetailsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context backs both the backend setting and the preferences below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The field initializers run in order, so the server is started and its base URL applied
     * before the Retrofit builder further down reads the URL.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    /**
     * A dedicated preferences file keeps this test's stored values apart from other files.
     */
    private val prefs = Prefs(context.getSharedPreferences("trip-details-test", Context.MODE_PRIVATE), moshi)

    /** An interface nothing on this path calls except as [answer] says (names to values). */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else if (m.name == "hashCode") System.identityHashCode(p) else answer(m.name)
        } as T

    /**
     * Retrofit asks converter factories in the order they are added, and the error call adapter
     * wraps each service call.
     */
    private val retrofit = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BOOKING))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Any method named isX or getIsX answers false, so those flags read as off. Every other method
     * throws with its name.
     */
    private val off: (String) -> Any? = { if (it.startsWith("is") || it.startsWith("getIs")) false else throw UnsupportedOperationException(it) }
    /**
     * One config proxy is shared by the repository and the view model, so both see the same
     * answers.
     */
    private val config = unused<ConfigDataContract.Repository>(off)
    /**
     * Only the booking service is real. The fleet-engine and cancellation services are proxies
     * that throw on any call, so this test fails loudly if its path reaches them.
     */
    private val bookings = NgpBookingRepositoryImpl(
        retrofit.create(BookingService::class.java), unused<FleetEngineService>(), prefs,
        CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO), config, unused<CancellationBookingService>(),
    )

    /**
     * Only the booking and e-receipt use cases reach the server. Each proxy returns its one answer
     * for any method except toString and hashCode. Rating gives Success(null), settings and
     * profile give empty flows, the driver photo gives Success(""), and the rest throw.
     */
    private val viewModel = TripDetailViewModel(
        getBooking = NgpNgpBookingDetailUseCaseImpl(bookings),
        getEReceiptDetail = EReceiptDetailUseCaseImpl(bookings),
        sendEReceiptUseCase = unused(),
        getBookingRating = unused { Result.Success(null) },
        getSetting = unused { emptyFlow<Any>() },
        getProfile = unused { emptyFlow<Any>() },
        getDriverPhoto = unused { Result.Success("") },
        appConfigDelegate = unused<AppConfigDelegate>(off),
        configRepository = config,
        getNearestLocation = unused(),
        hasSubmittedFeedbackUseCase = unused(),
        airportRestrictionDelegate = unused(),
        tippingAvailabilityDelegate = unused(off),
    )

    @After
    fun stop() {
        // Koin is started inside the test, so it is stopped here before the server.
        stopKoin()
        server.stop()
    }

    @Test
    fun aCompletedTripShowsItsDriverAndItsReceiptTotal() {
        // a ride booked on a quote of SGD 18.50, taken by a driver and completed
        server.rides.quotes["FARE-1"] = RideRoutes.Quote("FARE-1", Instant.now(), listOf(JsonObject().apply {
            // The quote's fare range is 16.5 to 18.5. The receipt total checked later is 18.5, the
            // upper bound.
            addProperty("pdtId", "STD"); addProperty("vehTypeId", 1); addProperty("fareType", "M")
            addProperty("oriFareLower", 16.5); addProperty("oriFareUpper", 18.5)
        }))
        // The booking refers to the quote through fareId "FARE-1" and to the product through pdtId
        // "STD".
        server.rides.bookings["TRIP-7"] = JsonObject().apply {
            addProperty("jobType", "IMMEDIATE"); addProperty("fareId", "FARE-1"); addProperty("pdtId", "STD")
            addProperty("paymentMode", "CASH")
            addProperty("pickupAddrRef", "raffles"); addProperty("pickupAddrStr", "Raffles Place")
            addProperty("destAddrRef", "changi"); addProperty("destAddrStr", "Changi Airport")
        }
        // A driver is assigned before the trip is advanced to completed, so the completed trip
        // carries the driver and vehicle being checked.
        server.rideTrips.assign("TRIP-7", RideTripRoutes.Driver("Tan Ah Kow", "91234567", "SHA1234A", "Prius", "Comfort"))
        server.rideTrips.advance("TRIP-7", RideTripRoutes.COMPLETED)

        // This runs after seeding. The factory hands out the same view model each time, so the
        // test reads the state the fragment drives. The navigator and analytics proxies answer
        // Unit to every call.
        startKoin {
            modules(module {
                factory { viewModel }
                single<ComfortNavigator.TripDetails> { unused { Unit } }
                single<ScreenAnalytics> { unused { Unit } }
                single<RalriVioAnalytics> { unused { Unit } }
            })
        }
        // setup() takes the bare activity through resume before the fragment is added.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Sets the app theme so theme attributes the fragment's views look up can resolve.
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val fragment = TripDetailsFragment().apply {
            // Only refId names the trip; month and year are left empty.
            arguments = TripDetailsFragmentArgs(refId = "TRIP-7", month = "", year = "", showClose = false).toBundle()
        }
        // commitNow attaches the fragment synchronously, so its load has begun before polling
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Waits for both the driver name and loading to end, so checks against the drawn text do
        // not race the last update.
        await { viewModel.viewState.value.driverName == "Tan Ah Kow" && !viewModel.viewState.value.loading }
        compose.onNodeWithText("Tan Ah Kow").assertExists()
        compose.onNodeWithText("SHA1234A").assertExists()

        // 18.5 comes from the quote's upper fare.
        assertEquals(18.5, viewModel.viewState.value.totalFare)

        // The payment-detail button may lie below the visible area, so it is scrolled into view
        // before the click.
        compose.onNodeWithText(activity.getString(R.string.trip_details_btn_payment_detail)).performScrollTo().performClick()
        await { viewModel.viewState.value.selectedSection == Section.PAYMENT }
        compose.onNodeWithText(activity.getString(R.string.trip_details_lbl_total_fare)).assertExists()
        // the meter fare, the total fare and the amount paid
        compose.onAllNodesWithText("\$18.50", substring = true, useUnmergedTree = true).assertCountEquals(3)
    }

    @Test
    fun aTripOfTheActivitiesHistoryOpensItsTripDetails() {
        // Collects every NavDirections passed to navigate, in order.
        val sent = mutableListOf<NavDirections>()
        // The proxy lets only navigate through; any other method throws with its name, and a first
        // argument that is not NavDirections is ignored.
        val capturing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavTrigger::class.java)) { _, m, a ->
            if (m.name != "navigate") throw UnsupportedOperationException(m.name)
            (a?.firstOrNull() as? NavDirections)?.let { sent += it }
        } as NavTrigger

        // The arguments are the trip ref, month, year and booking time.
        ActivityNavigator(capturing, unused()).toChooseProfile("TRIP-7", "12", "2026", "2026-12-15T08:00:00Z")

        // single() requires exactly one navigation.
        val directions = sent.single()
        assertEquals(com.ralrivio.navigation.R.id.action_global_toTripDetailsFragment, directions.actionId)
        val args = TripDetailsFragmentArgs.fromBundle(directions.arguments)
        // showClose is left at its default, so the expected arguments carry only the ref, month,
        // year and bookingDt.
        assertEquals(TripDetailsFragmentArgs("TRIP-7", "12", "2026", bookingDt = "2026-12-15T08:00:00Z"), args)
    }

    /**
     * Ten turns, each moving the main looper's clock by 100 ms (one second in total), with a 20 ms
     * real sleep per turn.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /** Runs the main looper (its clock 100 ms a turn) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // At most 300 turns, which is 30 s of looper clock and at least 6 s of wall time. The real
        // sleep lets work on IO threads finish between turns. If the condition never holds, the
        // failure message carries the last view state.
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass: ${viewModel.viewState.value}")
    }
}
