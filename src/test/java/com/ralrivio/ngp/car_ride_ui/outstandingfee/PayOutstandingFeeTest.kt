package com.ralrivio.ngp.car_ride_ui.outstandingfee

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.repository.NgpBookingRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeCheckoutUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeReceiptUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCaseImpl
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.payment_data.common.CommonFunction
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import stubs.backend.OutstandingFeeRoutes

/**
 * Job: pay an outstanding fee. The checkout screen, opened on the fees the passenger owes (as the home's
 * outstanding-fee snack bar opens it), shows them from the local backend; a card is chosen and the pay button
 * pays the fees with it, after which the screen shows the payment's receipt, the backend no longer holds the
 * fees as owed, and its button goes back home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayOutstandingFeeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("outstanding-fee-test", Context.MODE_PRIVATE), moshi)

    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else if (m.name == "hashCode") System.identityHashCode(p) else answer(m.name)
        } as T

    private val repository = NgpBookingRepositoryImpl(
        unused<BookingService>(), unused(), prefs, CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO), unused(),
        Retrofit.Builder().baseUrl(CdgUrlProvider(context).ngpApiUrl)
            .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(CancellationBookingService::class.java),
    )

    private val viewModel = OutstandingFeeCheckoutViewModel(
        payOutstandingFeeUseCase = PayOutstandingFeeUseCaseImpl(repository, CommonFunction(context)),
        getOutstandingFeeCheckoutUseCase = GetOutstandingFeeCheckoutUseCaseImpl(repository),
        getOutstandingFeeReceiptUseCase = GetOutstandingFeeReceiptUseCaseImpl(repository),
        profileRepository = unused { Result.Error(IllegalStateException("no profile")) },
        generateBookingRefIdUseCase = NgpGenerateBookingRefIdUseCaseImpl(repository),
        hasSubmittedFeedbackUseCase = unused(),
        appConfigDelegate = unused { if (it == "getShouldEnableCreditCardOnlyForOFPayment") false else throw UnsupportedOperationException(it) },
    )

    /** Where the screen sent the user: the navigator's calls, by name. */
    private val navigated = Collections.synchronizedList(mutableListOf<String>())
    private val navigator = unused<ComfortNavigator.CheckoutOutstandingFee> { navigated += it; Unit }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun awaitState(done: (OutstandingFeeState) -> Boolean): OutstandingFeeState =
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); viewModel.viewState.value }
            .take(300).firstOrNull(done) ?: throw AssertionError("no matching state: ${viewModel.viewState.value}")

    @Test
    fun theOwedFeesArePaidOnTheScreenWithTheChosenCardAndTheirReceiptShown() {
        server.outstandingFees.fees["FEE-1"] = OutstandingFeeRoutes.Fee("FEE-1", "CANCELLATION", 5.0, "REF-7")
        server.outstandingFees.fees["FEE-2"] = OutstandingFeeRoutes.Fee("FEE-2", "NO_SHOW", 3.5, "REF-8")
        startKoin {
            modules(module {
                factory { viewModel }
                single { navigator }
                single { ErrorHelper(unused()) }
                single<ScreenAnalytics> { unused { Unit } }
                single<RalriVioAnalytics> { unused { Unit } }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val fragment = OutstandingFeeCheckoutFragment().apply {
            arguments = OutstandingFeeCheckoutFragmentArgs(OutstandingFeeCheckoutArgs(listOf("FEE-1", "FEE-2"), previousScreen = "shopfront")).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val checkout = awaitState { it.outstandingFee.outstandingFees.size == 2 && !it.isLoading }
        assertEquals(8.5, checkout.outstandingFee.totalAmount!!, 0.001)
        compose.onNodeWithText(activity.getString(R.string.cancellation_cancellation_fee)).assertExists()

        // A business payment does not fit personal fees: the screen opens the payment selection again.
        viewModel.updateSelectedPayment(CabchargeDomain())
        await { "openManagePayment" in navigated }

        // the card the payment selection hands back
        viewModel.updateSelectedPayment(CreditCardDomain(cardRegRef = "CARD-1", maskedCardNo = "411111******1111", cardType = "VISA"))
        idle()
        compose.onNodeWithTag(activity.getString(R.string.test_id_outstanding_fee_btn_bottom_positive)).performClick()
        val receipt = awaitState { it.currentScreenStatus == OutstandingFeeCheckoutStatus.SUCCESS && !it.isLoading }
        assertTrue(receipt.isPaid)
        assertEquals(PaymentMode.CreditCard, receipt.outstandingFee.paymentMode)
        assertEquals(listOf("FEE-1", "FEE-2"), receipt.outstandingFee.outstandingFees.map { it.feeId })
        val paid = server.outstandingFees.payments.values.single()
        assertEquals("CARD-1", paid.get("cardRegRef").asString)
        assertTrue(server.outstandingFees.fees.values.all { it.paidBy != null })

        idle()
        compose.onNodeWithText(activity.getString(R.string.button_text_back_to_shopfront)).performClick()
        await { "close" in navigated }
    }

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    private fun await(done: () -> Boolean) {
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass: $navigated")
    }
}
