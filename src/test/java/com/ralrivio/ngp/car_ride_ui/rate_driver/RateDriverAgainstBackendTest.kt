package com.ralrivio.ngp.car_ride_ui.rate_driver

import android.content.Context
import com.google.gson.Gson
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.ngp.account_data.data_source.remote.service.FeedbackService
import com.ralrivio.ngp.account_data.repository.FeedbackRepositoryImpl
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegateImpl
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegate
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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

/**
 * Job: rate the driver after a trip. The rate-driver view model takes the stars and sends the rating
 * through the feedback service, repository and use case to the local backend's rating route.
 */
@RunWith(RobolectricTestRunner::class)
class RateDriverAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("rate-test", Context.MODE_PRIVATE), moshi)

    /** An interface nothing on this path calls except as [answer] says (names to values). */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val feedbackService = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.FEEDBACK))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(FeedbackService::class.java)

    private val config = unused<ConfigDataContract.Repository>()

    private val viewModel = RateDriverViewModel(
        appConfigDelegate = unused<AppConfigDelegate>(),
        settingUseCase = unused<GetSettingUseCase>(),
        submitBookingRatingUseCase = SubmitBookingRatingUseCaseImpl(FeedbackRepositoryImpl(feedbackService, prefs, Dispatchers.IO)),
        getDriverUrlUseCase = unused<NgpGetDriverPhotoUseCase>(),
        tippingAvailabilityDelegate = unused<TippingAvailabilityDelegate> { if (it == "isTippingAvailable") false else throw UnsupportedOperationException(it) },
        searchPaymentUseCase = unused<SearchPaymentUseCase>(),
        getBookingDetail = unused<NgpBookingDetailUseCase>(),
        driverTippingFormDelegate = DriverTippingFormDelegateImpl(
            unused<AuthPrefs>(), unused<ChargeAdditionalFeeUseCase>(), unused<NgpGenerateBookingRefIdUseCase>(), config, unused<DeviceVerificationDelegate>(),
        ),
        driverTippingAnalytics = unused<DriverTippingAnalytics> { null },
        errorHelper = ErrorHelper(config),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun fiveStarsAreSentForTheTripAndTheScreenCloses() {
        viewModel.init(
            NgpRatingDetails(
                refID = "REF-9", driverName = "Tan", vehicleNumber = "SHA1234A", vehicleCompany = "Comfort", vehicleModel = "Prius",
                autoPopulatedRating = 0f, tipFlag = false, paidTipAmount = null, bookingPaymentMode = null,
                bookingStatus = 7, bookingStartTime = "2026-12-15T08:00:00+08:00",
            )
        )
        viewModel.onAction(RateDriverUiAction.OnRateChanged(5f))
        assertEquals(RateButtonType.Feedback, viewModel.viewState.value.buttonType)

        val event = firstEventAfter { viewModel.onAction(RateDriverUiAction.OnSubmitClicked) }

        assertEquals(RateDriverUiEvent.Success, event)
        val sent = server.ratings.ratings.getValue("REF-9")
        assertEquals(5, sent.get("feedback").asInt)
        assertEquals("", sent.get("comments").asString)
    }

    /** The first event the view model emits after [action], running the main looper for its launches. */
    private fun firstEventAfter(action: () -> Unit): RateDriverUiEvent = runBlocking {
        val event = async(Dispatchers.Unconfined) { viewModel.event.first() }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (!event.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        withTimeout(100) { event.await() }
    }
}
