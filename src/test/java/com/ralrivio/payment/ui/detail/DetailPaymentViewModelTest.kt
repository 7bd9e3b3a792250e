/*
 * Wires DetailPaymentViewModel to real use cases and repositories, two in-memory Room databases
 * and a Retrofit service aimed at the local backend. It makes a stored card the default and then
 * removes it. A coroutine on the Unconfined dispatcher collects the view model's events, and
 * awaitMain polls the main looper until the awaited event appears. After the default change only
 * CC-2 is default in the local store; after removal the backend holds no cards and only CC-1
 * remains locally. Removal acts on the same view model after the default step, so the order
 * matters.
 */
package com.ralrivio.payment.ui.detail

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSourceImpl
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.mapper.PaymentEntityMapper
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.ngp.payment_data.use_case.RemoveCreditCardUseCaseImpl
import com.ralrivio.payment.data.mapper.PaymentResponseMapper
import com.ralrivio.payment.data.repository.payment.PaymentRepositoryImpl
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCaseImpl
import com.ralrivio.payment.domain.usecase.RemoveDefaultPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.RemovePaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.UpdateDefaultPaymentUseCaseImpl
import com.ralrivio.taxi_data.local.db.ComfortDb
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import stubs.backend.PaymentRoutes

/**
 * Jobs of the payment detail screen (opened from manage payment): make a stored card the default, and delete
 * it, on the service and locally, through its view model against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPaymentViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 takes a free port, and LocalBackendSetting hands the server's base URL to the context
     * before the service field below builds its base URL from that context.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("detail-payment-test", Context.MODE_PRIVATE), moshi)
    private val comfortDb = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).allowMainThreadQueries().build()
    private val paymentDb = Room.inMemoryDatabaseBuilder(context, PaymentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The local source shared by the repository and by the test's own reads in stored().
     */
    private val localPayments = PaymentLocalDataSourceImpl(paymentDb.paymentDao(), PaymentEntityMapper())

    /**
     * Like the proxy helper in the fragment test, but it also gives 0L for long returns.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                String::class.java -> ""
                else -> null
            }
        } as T

    /**
     * Every method of the returned proxy throws UnsupportedOperationException naming that method.
     */
    private inline fun <reified T> unused(): T = answering { throw UnsupportedOperationException(it) }

    private val config = answering<ConfigDataContract.Repository> { null }
    // Account security off: the default is kept on the device.
    private val deviceVerification = answering<DeviceVerificationDelegate> { if (it == "shouldUseAccountSecurityFeature") false else null }
    /**
     * The base URL comes from the payment service entry of the URL provider, which after the
     * setting above points at the local server.
     */
    private val service = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BASE_PAYMENT))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(PaymentService::class.java)
    /**
     * The ZigBiz groups use case answers every call with an empty success list.
     */
    private val repository = PaymentRepositoryImpl(
        PaymentResponseMapper(prefs), localPayments, prefs, config, service,
        answering<GetZigBizGroupsUseCase> { Result.Success(emptyList<ZigBizDomain>()) }, comfortDb, Dispatchers.IO,
    )

    @After
    fun stop() {
        // Stops the server and closes both in-memory databases.
        server.stop(); comfortDb.close(); paymentDb.close()
    }

    /**
     * Up to 200 rounds of draining the main looper and sleeping 25 ms, about 5 s in all. It
     * returns as soon as done() holds and returns without error on timeout, so the assertions
     * after it report the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * runBlocking is needed because the local source's read is a suspend call; each result is cast
     * to CreditCardDomain.
     */
    private fun stored() = runBlocking { localPayments.getAllPaymentsByPaymentModes(listOf(PaymentMode.CreditCard)) }
        .map { it as CreditCardDomain }

    @Test
    fun aStoredCardBecomesTheDefaultAndIsThenDeletedOnTheServiceAndLocally() {
        // The server holds only CC-2, so deleting it there leaves the server with no cards.
        server.payments.cards["CC-2"] = PaymentRoutes.Card("CC-2", "5500********0004", 1, 2031, "TAN AH KOW", "MASTERCARD", "2", "CREDIT CARD")
        // CC-1 starts as the default and CC-2 does not, so a later default on CC-2 means the
        // default moved.
        val first = CreditCardDomain("CC-1", "4111********1111", "12", "2030", deefault = true)
        val second = CreditCardDomain("CC-2", "5500********0004", "01", "2031")
        runBlocking { localPayments.addOrUpdatePayment(first); localPayments.addOrUpdatePayment(second) }
        val viewModel = DetailPaymentViewModel(
            UpdateDefaultPaymentUseCaseImpl(repository, deviceVerification),
            RemoveDefaultPaymentUseCaseImpl(repository, deviceVerification),
            RemovePaymentUseCaseImpl(repository, deviceVerification),
            RemoveCreditCardUseCaseImpl(com.ralrivio.ngp.payment_data.repository.PaymentRepositoryImpl(service, unused(), unused())),
            GetAvailablePaymentMethodsUseCaseImpl(repository, config, deviceVerification),
            unused(), prefs, answering<AppConfigDelegate> { null }, unused(), deviceVerification,
        )
        val events = mutableListOf<DetailPaymentEvent>()
        // Unconfined runs the collector at once, so each event is recorded as it is emitted;
        // collection starts before applyArgs so that no event is missed.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.event.collect { events += it } }
        // The detail screen works on the second card.
        viewModel.applyArgs(DetailPaymentArgs(second))

        viewModel.setDefaultChanged(true)
        awaitMain { events.any { it is DetailPaymentEvent.ShowSetAsDefaultSuccess } }
        // Only CC-2 is default now; CC-1 lost the flag.
        assertEquals(listOf("CC-2"), stored().filter { it.isDefault() }.map { it.cardRegRef })

        viewModel.removePayment()
        // Waiting on either outcome ends the wait early on failure, and the assertion below tells
        // the two apart.
        awaitMain { events.any { it is DetailPaymentEvent.RemovePaymentSuccess || it is DetailPaymentEvent.RemovePaymentFailed } }
        // Stops collecting so the coroutine does not outlive the test.
        collecting.cancel()

        assertTrue(events.last() is DetailPaymentEvent.RemovePaymentSuccess)
        // The card is gone from the server as well as from the local store.
        assertTrue(server.payments.cards.isEmpty())
        assertEquals(listOf("CC-1"), stored().map { it.cardRegRef })
    }
}
