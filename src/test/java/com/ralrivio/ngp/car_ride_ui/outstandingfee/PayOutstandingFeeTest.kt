package com.ralrivio.ngp.car_ride_ui.outstandingfee

import android.content.Context
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import stubs.backend.OutstandingFeeRoutes

/**
 * Job: pay an outstanding fee. The checkout view model, opened on the fees the passenger owes, shows them and
 * their total from the local backend; a card is chosen and the fees are paid with it, after which the screen
 * shows the payment's receipt and the backend no longer holds the fees as owed.
 */
@RunWith(RobolectricTestRunner::class)
class PayOutstandingFeeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("outstanding-fee-test", Context.MODE_PRIVATE), moshi)
    private val scope = CoroutineScope(Dispatchers.IO)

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
        hasSubmittedFeedbackUseCase = unused(), appConfigDelegate = unused(),
    )

    @After
    fun stop() {
        scope.cancel()
        server.stop()
    }

    private fun awaitState(done: (OutstandingFeeState) -> Boolean): OutstandingFeeState =
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); viewModel.viewState.value }
            .take(300).firstOrNull(done) ?: throw AssertionError("no matching state: ${viewModel.viewState.value}")

    @Test
    fun theOwedFeesArePaidWithTheChosenCardAndTheirReceiptShown() {
        server.outstandingFees.fees["FEE-1"] = OutstandingFeeRoutes.Fee("FEE-1", "CANCELLATION", 5.0, "REF-7")
        server.outstandingFees.fees["FEE-2"] = OutstandingFeeRoutes.Fee("FEE-2", "NO_SHOW", 3.5, "REF-8")
        val events = Collections.synchronizedList(mutableListOf<OutstandingFeeCheckoutEvent>())
        scope.launch { viewModel.event.collect { events += it } }

        viewModel.init(feeIDs = listOf("FEE-1", "FEE-2"), refId = null, previousScreen = "active_booking", isPaid = false)
        val checkout = awaitState { it.outstandingFee.outstandingFees.size == 2 && !it.isLoading }
        assertEquals(8.5, checkout.outstandingFee.totalAmount!!, 0.001)

        // A business payment does not fit personal fees: the screen asks for another payment.
        viewModel.updateSelectedPayment(CabchargeDomain())
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); events.toList() }.take(100).first { it.isNotEmpty() }
        assertTrue(events.single() is OutstandingFeeCheckoutEvent.InvalidPaymentSelected)

        viewModel.updateSelectedPayment(CreditCardDomain(cardRegRef = "CARD-1", maskedCardNo = "411111******1111", cardType = "VISA"))
        viewModel.payOutstandingFee()
        val receipt = awaitState { it.currentScreenStatus == OutstandingFeeCheckoutStatus.SUCCESS && !it.isLoading }
        assertTrue(receipt.isPaid)
        assertEquals(PaymentMode.CreditCard, receipt.outstandingFee.paymentMode)
        assertEquals(listOf("FEE-1", "FEE-2"), receipt.outstandingFee.outstandingFees.map { it.feeId })

        val paid = server.outstandingFees.payments.values.single()
        assertEquals("CARD-1", paid.get("cardRegRef").asString)
        assertTrue(server.outstandingFees.fees.values.all { it.paidBy != null })
    }
}
