package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.obsatix.comfort.tracking.OdrdAuthTokenFactoryImpl
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.odrdhelper.OdrdHelper
import com.ralrivio.ngp.car_ride_data.use_case.GetConsumerTokenUseCaseImpl
import com.ralrivio.ngp.car_ride_ui.util.delegates.ODRDTripDelegateImpl
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_ui.tipping.DriverTippingFormState
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpNgpBookingDetailUseCaseImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.RideRoutes
import stubs.backend.RideTripRoutes

/**
 * Job: follow the active ride. The active-booking view model reads the booking's detail through the NGP
 * booking service, repository and use case from the local backend, and shows the driver the dispatch side
 * assigned, then the trip under way once the driver reports the passenger on board, then, once the trip is
 * completed, its e-receipt with the fare paid. The active booking screen, opened on that booking, shows the driver;
 * cancelling there cancels the booking at the backend; a completed trip leads there to its driver's rating.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveBookingAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("active-booking-test", Context.MODE_PRIVATE), moshi)

    /** An interface nothing on this path calls except as [answer] says (method names to values). */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else if (m.name == "hashCode") System.identityHashCode(p) else answer(m.name)
        } as T

    private val config = unused<ConfigDataContract.Repository> { if (it == "isCancellationFeatureEnabled" || it == "isChatEnabled") false else throw UnsupportedOperationException(it) }
    private val bookingService = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BOOKING))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(BookingService::class.java)
    private val repository = NgpBookingRepositoryImpl(
        bookingService,
        unused<FleetEngineService>(), prefs, CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO),
        config, unused<CancellationBookingService>(),
    )

    /** The ODRD trip the screen follows: the consumer SDK's trip at the local backend, with its consumer token. */
    private val odrdTripDelegate = ODRDTripDelegateImpl(
        context, OdrdAuthTokenFactoryImpl(GetConsumerTokenUseCaseImpl(bookingService), unused<AuthPrefs> { Unit }), OdrdHelper(context), unused { Unit },
    )

    private val viewModel = ActiveBookingViewModel(
        prefs = prefs, ioDispatcher = Dispatchers.IO, configRepository = config, analytics = unused { Unit },
        getEReceiptDetailUseCase = EReceiptDetailUseCaseImpl(repository), getBookingDetailUseCase = NgpNgpBookingDetailUseCaseImpl(repository),
        getProfileUseCase = unused { flowOf(Result.Error(IllegalStateException("no profile"))) }, cancelBookingUseCase = NgpCancelBookingUseCaseImpl(repository),
        getSettingUseCase = unused { emptyFlow<Any>() }, collectUserInsuranceInfoUseCase = unused { emptyFlow<Any>() },
        bookingAnalytics = unused { Unit }, getDriverPhotoUseCase = unused(), getActiveBookingsUseCase = unused(),
        checkPromoReturnUseCase = unused(), submitCancellationReasonUseCase = unused(), sendAdClickUseCase = unused(),
        getMessageTokenUseCase = unused(), locationCacheDelegate = unused(), ntaDelegate = unused { false }, odrdAnalyticsTracker = unused(),
        pushNotificationRepository = unused { MutableSharedFlow<Any>() }, channelInitializer = unused(), appConfigDelegate = unused { if (it == "isCancellationFeatureEnabled") false else throw UnsupportedOperationException(it) },
        getNearestLocationUseCase = unused(), chatStatePublisher = unused { emptyFlow<Any>() }, deleteLocalBookingRequestUseCase = unused { Result.Success(Unit) },
        getPreCancellationUseCase = unused(), getBookingDelegate = unused(),
        odrdTripDelegate = odrdTripDelegate,
        driverTippingFormDelegate = unused { if (it == "getTippingFormState") MutableStateFlow(DriverTippingFormState()) else throw UnsupportedOperationException(it) },
        getRideDetailAdsUseCase = unused { emptyFlow<Any>() }, removeAdvanceBookingDialogStatusUseCase = unused(),
        searchPaymentUseCase = unused { null }, driverTippingAnalytics = unused(), tippingAvailabilityDelegate = unused(),
    )

    @After
    fun stop() {
        stopKoin()
        viewModel.cancelIntervalCalls()
        odrdTripDelegate.stopJourneySharingSession()
        server.stop()
    }

    /** Where the screen sent the user: the navigator's calls, with their first argument. */
    private val navigated = mutableListOf<Pair<String, Any?>>()
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ComfortNavigator.ActiveBooking::class.java)) { p, m, a ->
        when (m.name) { "toString" -> "navigator"; "hashCode" -> System.identityHashCode(p); "equals" -> p === a?.get(0); else -> { navigated += m.name to a?.firstOrNull(); Unit } }
    } as ComfortNavigator.ActiveBooking

    /** The active booking screen opened on REF-7 (driver assigned), once it shows the driver. */
    private fun openScreenOnBookingWithDriver(): ActiveBookingFragment {
        holdBookingWithDriver()
        startKoin {
            modules(module {
                factory { viewModel }
                single { navigator }
                single { prefs }
                single<ScreenAnalytics> { unused { Unit } }
                single<RalriVioAnalytics> { unused { Unit } }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val fragment = ActiveBookingFragment().apply {
            arguments = ActiveBookingFragmentArgs(ActiveBookingArgs(bookingReferenceId = "REF-7", jobType = "IMMEDIATE")).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { fragment.binding.nsvDetails.driverContainer.tvDriverName.text.isNotEmpty() }
        return fragment
    }

    /** Runs the main looper (its clock 100 ms a turn) until [done] holds. */
    private fun await(done: () -> Boolean) {
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass")
    }

    @Test
    fun theScreenOpenedOnTheBookingShowsTheAssignedDriver() {
        val driver = openScreenOnBookingWithDriver().binding.nsvDetails.driverContainer
        assertEquals("Tan Ah Kow", driver.tvDriverName.text.toString())
        assertEquals("SHA1234A", driver.tvVehicleNumber.text.toString())
    }

    /**
     * Job: cancel the ride from the active booking screen (the cancellation feature off: the swipe dialog).
     * Cancel opens the swipe-to-cancel dialog; its swipe (the coordinator's cancel action) cancels the booking
     * at the backend, and the screen then asks for the reason.
     */
    @Test
    fun cancellingFromTheScreenCancelsTheBookingAtTheBackendThenAsksWhy() {
        val fragment = openScreenOnBookingWithDriver()
        fragment.binding.nsvDetails.btnCancelTrip.performClick()
        await { fragment.childFragmentManager.findFragmentByTag("TripCancelDialog") != null }

        CancelTripCoordinatorAction(fragment.viewModel)()
        await { fragment.childFragmentManager.findFragmentByTag("TripCancelReasonDialog") != null }
        assertEquals(RideTripRoutes.CANCELLED, server.rideTrips.trips.getValue("REF-7").status)
        assertTrue(server.rideTrips.cancellations.containsKey("REF-7"))
    }

    /** Job: the in-app chat with the driver, opened from the active booking screen. */
    @Test
    fun theChatButtonOpensTheInAppChat() {
        val fragment = openScreenOnBookingWithDriver()
        fragment.binding.nsvDetails.btnChat.performClick()
        assertEquals(com.ralrivio.zigkit.iam.main.entry.IAMActivity::class.java.name,
            shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** Job: after the ride. Once the trip is completed and its e-receipt is in, the screen opens the rating of that trip's driver. */
    @Test
    fun aCompletedTripOpensTheRatingOfItsDriver() {
        val fragment = openScreenOnBookingWithDriver()
        server.rideTrips.advance("REF-7", RideTripRoutes.COMPLETED)
        fragment.viewModel.refreshBookingDetailData()

        await { navigated.any { it.first == "openRating" } }
        val rating = navigated.first { it.first == "openRating" }.second as NgpRatingDetails
        assertEquals("REF-7", rating.refID)
        assertEquals("Tan Ah Kow", rating.driverName)
        assertEquals("SHA1234A", rating.vehicleNumber)
    }

    /**
     * Job: live trip tracking. The position the driver's app reports reaches the screen through the booking's
     * ODRD trip (the consumer SDK's trip model reading Fleet Engine's replacement with the trip's consumer token):
     * the screen follows the vehicle as it moves, and turns to the destination once that trip is under way.
     */
    @Test
    fun theDriversPositionFromTheBackendIsFollowedUntilTheTripIsUnderWay() {
        val fragment = openScreenOnBookingWithDriver()
        server.rideTrips.moveDriver("REF-7", 1.2900, 103.8500)
        await { viewModel.lastVehicleLocation == LatLng(1.2900, 103.8500) }
        server.rideTrips.moveDriver("REF-7", 1.2870, 103.8510)
        await { viewModel.lastVehicleLocation == LatLng(1.2870, 103.8510) }

        server.rideTrips.advance("REF-7", RideTripRoutes.PAX_ON_BOARD)
        await { fragment.binding.nsvDetails.tvTargetAddress.text.toString() == "Changi Airport" }
        assertFalse(fragment.binding.nsvDetails.btnCancelTrip.isVisible)
    }

    private fun holdBookingWithDriver() {
        // The flat-fare quote and the booking made on it, as RideRoutes holds them after the booking screen.
        server.rides.quotes["FARE-7"] = RideRoutes.Quote("FARE-7", Instant.now(), listOf(JsonObject().apply {
            addProperty("pdtId", "FLAT-001"); addProperty("vehTypeId", 0); addProperty("description", "Flat Fare 4-seater")
            addProperty("fareType", "F"); addProperty("oriFareLower", 18.8); addProperty("oriFareUpper", 18.8)
        }))
        server.rides.bookings["REF-7"] = JsonObject().apply {
            addProperty("refId", "REF-7"); addProperty("fareId", "FARE-7"); addProperty("jobType", "IMMEDIATE"); addProperty("pdtId", "FLAT-001")
            addProperty("vehTypeId", 0); addProperty("paymentMode", 1)
            addProperty("pickupAddrRef", "raffles"); addProperty("pickupAddrStr", "Raffles Place")
            addProperty("pickupAddrLat", 1.2840); addProperty("pickupAddrLng", 103.8515)
            addProperty("destAddrRef", "changi"); addProperty("destAddrStr", "Changi Airport")
            addProperty("destAddrLat", 1.3644); addProperty("destAddrLng", 103.9915)
        }
        server.rideTrips.assign("REF-7", RideTripRoutes.Driver("Tan Ah Kow", "91234567", "SHA1234A", "Prius", "Comfort"))
    }

    @Test
    fun theAssignedDriverIsShownThenTheTripUnderWayThenItsReceipt() {
        holdBookingWithDriver()
        viewModel.init(ActiveBookingArgs(bookingReferenceId = "REF-7", jobType = "IMMEDIATE"))
        viewModel.startPullingBookingDetails()
        val found = awaitDetail { it.status == BookingStatus.CONFIRMED.status }!!
        assertEquals("Tan Ah Kow", found.driverName)
        assertEquals("SHA1234A", found.vehNo)
        assertEquals("Raffles Place", found.pickupAddrStr)

        server.rideTrips.advance("REF-7", RideTripRoutes.PAX_ON_BOARD)
        viewModel.refreshBookingDetailData()
        assertEquals("Tan Ah Kow", awaitDetail { it.status == BookingStatus.PAX_ON_BOARD.status }!!.driverName)

        // Completion is seen on the next poll; the receipt is fetched a few seconds later.
        server.rideTrips.advance("REF-7", RideTripRoutes.COMPLETED)
        viewModel.refreshBookingDetailData()
        awaitState { !it.isEReceiptLoading }
        val state = viewModel.viewState.value
        assertEquals(18.8, (state.eReceiptResult as Result.Success).data.totalFare!!, 0.001)
        assertEquals(BookingStatus.COMPLETED.status, state.bookingDetails?.status)
    }

    private fun awaitDetail(done: (NgpBookingDetail) -> Boolean) =
        awaitState { it.bookingDetails?.let(done) == true }.bookingDetails

    /** The view state once [done] holds, running the main looper (its clock 100 ms a turn) for the launches. */
    private fun awaitState(done: (com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState) -> Boolean) =
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); viewModel.viewState.value }
            .take(500).firstOrNull(done)
            ?: throw AssertionError("no matching state: ${viewModel.viewState.value}")
}
