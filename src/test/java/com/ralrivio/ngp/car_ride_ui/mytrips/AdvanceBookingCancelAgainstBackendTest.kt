/*
 * Cancels an advance booking through the advance-trip details view model against the local stub
 * backend. A real Retrofit booking service feeds the booking repository, detail use case and
 * cancel use case. Every other dependency is a proxy with one fixed answer for every method, or
 * one that throws. The test seeds a pending ADVANCE booking in the stub, then calls setup and
 * loadBookingData and polls until the details arrive. It cancels with a reason, reads the first
 * event through an early subscription, and checks the stub's trip status and its recorded
 * comments.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralrivio.cms.configuration.domain.usecase.GetSafetyCenterUseCase
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo
import com.ralrivio.ngp.car_ride_data.use_case.CheckShouldShowPaymentDialogUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PaymentDialogCheckResult
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetPreCancellationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpNgpBookingDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.AdvanceTripDetailsEvent
import com.ralrivio.ngp.car_ride_ui.mytrips.advance.AdvanceTripDetailsViewModel
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import com.ralrivio.ngp.promo_data.use_case.CheckPromoReturnUseCaseImpl
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepositoryImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
 * Job: cancel an advance booking from its details. The advance-trip view model loads the booking from the local
 * backend's booking service, then cancels it with the reason picked (booking repository, cancel use case); the
 * backend holds the trip as cancelled with that reason, and the screen is told the cancel went through.
 */
@RunWith(RobolectricTestRunner::class)
class AdvanceBookingCancelAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The stub's base URL is applied before the Retrofit field below builds its URL from the
     * context settings.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    /**
     * Prefs over a preference file of this test's own, so no app-wide settings are shared.
     */
    private val prefs = Prefs(context.getSharedPreferences("advance-test", Context.MODE_PRIVATE), moshi)

    /**
     * An interface nothing on this path calls except as [answer] says (names to values). What the view model
     * launches must not throw: the app's crash handler ends the process on an uncaught exception.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * The base URL is the booking service's, resolved to the stub. Retrofit asks converters in the
     * order added, Gson before Moshi.
     */
    private val retrofit = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BOOKING))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Only isCancellationFeatureEnabled is answered, with false; every other config read throws.
     * The same instance goes to both the repository and the view model, so both see the feature
     * off.
     */
    private val config = fake<ConfigDataContract.Repository> { if (it == "isCancellationFeatureEnabled") false else throw UnsupportedOperationException(it) }
    /**
     * Fleet engine and cancellation services are throwing proxies, so only the booking service is
     * exercised. The dispatcher provider takes IO, Default and IO in that order.
     */
    private val bookings = NgpBookingRepositoryImpl(
        retrofit.create(BookingService::class.java), fake<FleetEngineService>(), prefs,
        CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO), config, fake<CancellationBookingService>(),
    )

    /**
     * Each fake answers every method of its interface with the one value given: empty flows for
     * settings and the safety centre, Result.Success values, and a payment-dialog result of
     * (false, false). Those with no answer throw, so any call to them fails the test.
     */
    private val viewModel = AdvanceTripDetailsViewModel(
        getAdvanceBookingDetail = NgpNgpBookingDetailUseCaseImpl(bookings),
        cancelBooking = NgpCancelBookingUseCaseImpl(bookings),
        getSetting = fake<GetSettingUseCase> { emptyFlow<Any>() },
        checkPromoReturnUseCase = CheckPromoReturnUseCaseImpl(fake<PromoRepository>()),
        driverPhotoUseCase = fake<NgpGetDriverPhotoUseCase> { Result.Success("") },
        submitCancellationReasonUseCase = fake<SubmitCancellationReasonUseCase>(),
        hasSubmittedFeedbackUseCase = fake<HasSubmittedFeedbackUseCase>(),
        getBookingPaymentInfoUseCase = fake<GetBookingPaymentInfoUseCase> { Result.Success(BookingPaymentInfo(bookingId = "ADV-1")) },
        pushNotificationRepository = PushNotificationRepositoryImpl(),
        checkShouldShowPaymentDialogUseCase = fake<CheckShouldShowPaymentDialogUseCase> { PaymentDialogCheckResult(false, false) },
        getSafetyCenterUseCase = fake<GetSafetyCenterUseCase> { emptyFlow<Any>() },
        getBookingDelegate = fake<GetBookingDelegate> { Result.Success(emptyList<Any>()) },
        configRepository = config,
        analytics = fake<RalriVioAnalytics>(),
        getPreCancellationUseCase = fake<GetPreCancellationUseCase>(),
        appConfigDelegate = fake<AppConfigDelegate>(),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun aPendingAdvanceBookingIsCancelledWithTheReasonPicked() {
        // a booking made earlier for tomorrow morning, still waiting for a driver
        server.rides.bookings["ADV-1"] = JsonObject().apply {
            // The stub's booking record: an ADVANCE job with a pickup time and both address refs
            // and strings, which the detail use case reads.
            addProperty("jobType", "ADVANCE")
            addProperty("advPickUpTime", "2026-12-16T08:00:00+08:00")
            addProperty("pickupAddrRef", "raffles"); addProperty("pickupAddrStr", "Raffles Place")
            addProperty("destAddrRef", "changi"); addProperty("destAddrStr", "Changi Airport")
        }
        // setup takes the booking id, and loadBookingData fetches it from the stub.
        viewModel.setup("ADV-1")
        viewModel.loadBookingData()
        // Up to 100 turns of idling and 20 ms sleeps, stopping early once details are cached. The
        // loop does not fail itself; the assertion below reports a timeout.
        repeat(100) { if (viewModel.viewStateValue.cachedBookingDetails == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals("ADVANCE", viewModel.viewStateValue.cachedBookingDetails?.jobType)
        // Pending means the booking has no driver yet, which is the state this cancel path
        // expects.
        assertEquals(true, viewModel.isBookingPending())

        // The reason carries id 2, its comment text and the code "CANCEL".
        val event = firstEventAfter { viewModel.cancelAdvanceBookingWithReason(CancellationReason(2, "I have gotten another taxi", "CANCEL")) }

        // Comparing classes checks the kind of event without depending on its fields.
        assertEquals(AdvanceTripDetailsEvent.AjCancellationEvent.Success::class, event::class)
        // The stub records the cancelled status and the request body, whose comments field must
        // carry the reason's text.
        assertEquals(RideTripRoutes.CANCELLED, server.rideTrips.trips.getValue("ADV-1").status)
        assertEquals("I have gotten another taxi", server.rideTrips.cancellations.getValue("ADV-1").get("comments").asString)
    }

    /** The first event the view model emits after [action], running the main looper for its launches. */
    private fun firstEventAfter(action: () -> Unit): AdvanceTripDetailsEvent = runBlocking {
        // Subscribing on Unconfined before action runs ensures the first event is caught even if
        // it is emitted at once.
        val event = async(Dispatchers.Unconfined) { viewModel.event.first() }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (!event.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // If no event came within ten seconds, the short timeout throws rather than blocking
        // runBlocking.
        withTimeout(100) { event.await() }
    }
}
