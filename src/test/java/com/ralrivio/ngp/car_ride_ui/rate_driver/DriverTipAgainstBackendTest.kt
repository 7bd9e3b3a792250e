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
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.ngp.account_data.data_source.remote.service.FeedbackService
import com.ralrivio.ngp.account_data.repository.FeedbackRepositoryImpl
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.DriverTippingFormDelegateImpl
import com.ralrivio.ngp.car_ride_ui.delegate.TippingAvailabilityDelegate
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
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
 * Job: rate the driver and tip in one go after a completed card trip. The rate-driver view model sends the stars to
 * the feedback service and, at the same time, charges the chosen preset tip to the trip's card through the tipping
 * form (the booking repository's additional-fee charge) against the local backend; both succeeding gives one event.
 */
@RunWith(RobolectricTestRunner::class)
class DriverTipAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("tip-test", Context.MODE_PRIVATE), moshi)
    private val card = CreditCardDomain(cardRegRef = "REG-1", maskedCardNo = "4111", deefault = true)

    /** An interface nothing on this path calls except as [answer] says (names to values). */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private val config = fake<ConfigDataContract.Repository> { if (it == "isSecureModeEnabled") false else throw UnsupportedOperationException(it) }
    private val bookings = NgpBookingRepositoryImpl(
        fake<BookingService>(), fake<FleetEngineService>(), prefs,
        CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO), config,
        retrofit(CdgUrlProvider(context).ngpApiUrl).create(CancellationBookingService::class.java),
    )

    private val viewModel = RateDriverViewModel(
        appConfigDelegate = fake<AppConfigDelegate>(),
        settingUseCase = fake<GetSettingUseCase>(),
        submitBookingRatingUseCase = SubmitBookingRatingUseCaseImpl(
            FeedbackRepositoryImpl(retrofit(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.FEEDBACK)).create(FeedbackService::class.java), prefs, Dispatchers.IO)
        ),
        getDriverUrlUseCase = fake<NgpGetDriverPhotoUseCase>(),
        tippingAvailabilityDelegate = fake<TippingAvailabilityDelegate> { if (it == "isTippingAvailable") true else throw UnsupportedOperationException(it) },
        searchPaymentUseCase = fake<SearchPaymentUseCase> { if (it == "invoke") card else throw UnsupportedOperationException(it) },
        getBookingDetail = fake<NgpBookingDetailUseCase>(),
        driverTippingFormDelegate = DriverTippingFormDelegateImpl(
            fake<AuthPrefs> { if (it == "getVerifiedMobileNumber") "91234567" else throw UnsupportedOperationException(it) },
            ChargeAdditionalFeeUseCaseImpl(bookings), NgpGenerateBookingRefIdUseCaseImpl(bookings), config, fake<DeviceVerificationDelegate>(),
        ),
        driverTippingAnalytics = fake<DriverTippingAnalytics> { null },
        errorHelper = ErrorHelper(config),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun fiveStarsAndATwoDollarTipAreSentForTheTripAndChargedToItsCard() {
        viewModel.init(
            NgpRatingDetails(
                refID = "REF-7", driverName = "Tan", vehicleNumber = "SHA1234A", vehicleCompany = "Comfort", vehicleModel = "Prius",
                autoPopulatedRating = 0f, tipFlag = true, paidTipAmount = null, bookingPaymentMode = PaymentMode.CreditCard,
                bookingMaskedCardNo = "4111", bookingStatus = 7, bookingStartTime = "2026-12-15T08:00:00+08:00",
            )
        )
        idle()
        viewModel.onAction(RateDriverUiAction.OnRateChanged(5f))
        viewModel.onAction(RateDriverUiAction.OnPresetTipAmountSelected(PresetTipAmount("2", "", "$2")))
        assertEquals(RateButtonType.TipAndFeedback, viewModel.viewState.value.buttonType)
        assertEquals(true, viewModel.viewState.value.isButtonEnabled)

        val event = firstEventAfter { viewModel.onAction(RateDriverUiAction.OnSubmitClicked) }

        assertEquals(2.0, (event as RateDriverUiEvent.SuccessBoth).tipAmount, 0.0)
        assertEquals(5, server.ratings.ratings.getValue("REF-7").get("feedback").asInt)
        val tip = server.tips.tips.getValue("REF-7")
        assertEquals("2.0", tip.get("amount").asString)
        assertEquals(PaymentMode.CreditCard.code.toString(), tip.get("paymentMode").asString)
        assertEquals("REG-1", tip.get("cardRegRef").asString)
    }

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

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
