/*
 * Tests adding and deleting a cabcharge card through their view models and the real
 * `CabchargeRepositoryImpl`. The repository uses two Retrofit services against a local
 * `BackendServer` and in-memory Room databases. The repository and the assertions share one local
 * data source, so stored payments are read back directly. For registration, a stub use case
 * captures the view model's card reference, and the test places a card under that reference on the
 * server before asking the view model to retrieve it. For deletion, the card is seeded on both the
 * server and locally, deleted once (expecting `Deleted`), then deleted again (expecting `Error`).
 */
package com.ralrivio.payment.ui.manage.cabcharge

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSourceImpl
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCabChargeService
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.mapper.PaymentEntityMapper
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepositoryImpl
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepositoryImpl
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import com.ralrivio.payment.ui.register.cabcharge.RegisterCabChargeNavEvents
import com.ralrivio.payment.ui.register.cabcharge.RegisterCabchargeViewModel
import com.ralrivio.taxi_data.local.db.ComfortDb
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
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
 * Jobs: add a cabcharge card (the card registered on the provider's page is retrieved and stored, the first one
 * as default) and delete one, through their view models and the payment data layer against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class CabchargeAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("cabcharge-test", Context.MODE_PRIVATE), moshi)
    private val comfortDb = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).allowMainThreadQueries().build()
    private val paymentDb = Room.inMemoryDatabaseBuilder(context, PaymentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * This single instance is handed to the repository and read by the assertions, so whatever the
     * repository stores is what the tests check.
     */
    private val localPayments = PaymentLocalDataSourceImpl(paymentDb.paymentDao(), PaymentEntityMapper())

    /**
     * By default every call throws with the method name. A custom answer is returned as is, with
     * no typed fallback, so `unused { null }` holds only while the methods it serves return
     * reference types.
     */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Builds a Retrofit client of type T on the base URL generated for the given service. It uses
     * the same call adapter and converters as the payment service.
     */
    private inline fun <reified T> service(service: Service): T =
        Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(service))
            .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(T::class.java)

    /**
     * Cabcharge calls go to the `PAYMENT` service and general payment calls to `BASE_PAYMENT`;
     * `localPayments` receives what is stored.
     */
    private val repository = CabchargeRepositoryImpl(
        comfortDb, service<NgpCabChargeService>(Service.PAYMENT), service<PaymentService>(Service.BASE_PAYMENT),
        prefs, localPayments, Dispatchers.IO,
    )

    /**
     * Trampoline runs each scheduled Rx task on the calling thread, so Rx work given this
     * scheduler finishes without a background thread.
     */
    private val scheduler = object : Scheduler {
        override fun computation(): io.reactivex.Scheduler = Schedulers.trampoline()
        override fun io(): io.reactivex.Scheduler = Schedulers.trampoline()
        override fun mainThread(): io.reactivex.Scheduler = Schedulers.trampoline()
    }

    @After
    fun stop() {
        server.stop(); comfortDb.close(); paymentDb.close()
    }

    /**
     * Drains the main looper, then sleeps 25 ms, for up to 200 rounds (about 5 s). It returns as
     * soon as `done` holds; on timeout it returns silently and leaves the assertions that follow
     * to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * Server-side cabcharge card fixture under the given reference.
     */
    private fun card(ref: String) = PaymentRoutes.Card(ref, "5555********4444", 12, 2030, "TAN AH KOW", "CABCHARGE", "2", "CABCHARGE")

    @Test
    fun theCardRegisteredOnTheProviderPageIsStoredAsTheFirstDefaultCard() {
        ModelPreferencesManager.with(context)
        var sessionRef: String? = null
        val viewModel = RegisterCabchargeViewModel(
            repository,
            unused(),
            object : RegisterCabChargeUseCase {
                // Never calls `onDataLoaded`; it only records the reference the view model sends.
                // The test then uses that reference as the server key, as if the rider had filled
                // the provider's page.
                override fun invoke(param: RegisterCabChargeUseCase.Param, onDataLoaded: (Result<RegisterCabChargeUseCase.RegisterCabChargeResult>) -> Unit) {
                    sessionRef = param.cardRegRef
                }
            },
            unused(),
            "device-1",
            unused { null },
        )
        val events = mutableListOf<RegisterCabChargeNavEvents>()
        // `Unconfined` appends each event on the emitting thread at once; the collector starts
        // before the calls that emit.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navEventsFlow.collect { events += it } }

        viewModel.fetchRegisterCabchargeParams()
        // The card can only be placed on the server once the view model has produced its
        // reference.
        awaitMain { sessionRef != null }
        server.payments.cards[sessionRef!!] = card(sessionRef!!)

        viewModel.retrieveRegisteredCard()
        awaitMain { events.isNotEmpty() }
        collecting.cancel()

        // Exactly one event is expected; a second or a non-`GoBack` event fails here.
        val back = events.single() as RegisterCabChargeNavEvents.GoBack
        assertEquals("5555********4444", back.maskCardNo)
        assertTrue("the first stored card becomes the default", back.isDefault)
        // The local store must hold just this card, under the captured reference.
        val stored = runBlocking { localPayments.getAllPaymentsByPaymentModes(listOf(PaymentMode.CabCharge)) }
        assertEquals(listOf(sessionRef), stored.map { (it as CabchargeDomain).cardRegRef })
    }

    @Test
    fun deletingACabchargeRemovesItOnTheServerAndLocally() {
        // Seeded on both sides so deletion can be checked on the server and locally.
        server.payments.cards["CAB-9"] = card("CAB-9")
        val stored = CabchargeDomain(cardRegRef = "CAB-9", maskCardNo = "5555********4444")
        runBlocking { localPayments.addOrUpdatePayment(stored) }
        val viewModel = ManageCabchargeViewModel(
            repository, CardOnFileRepositoryImpl(comfortDb, Dispatchers.IO), prefs,
            unused(), unused(), scheduler, unused(), CompositeDisposable(),
        )

        viewModel.delete(stored)
        // Waits for either terminal state, so a failure ends the wait early instead of running to
        // the timeout.
        awaitMain { viewModel.viewState.value is ViewState.Deleted || viewModel.viewState.value is ViewState.Error }

        assertEquals(ViewState.Deleted, viewModel.viewState.value)
        assertTrue(server.payments.cards.isEmpty())
        assertTrue(runBlocking { localPayments.getAllPaymentsByPaymentModes(listOf(PaymentMode.CabCharge)) }.isEmpty())

        // A card the server no longer holds is reported as an error.
        viewModel.delete(stored)
        // The state is already `Deleted` from the first call, so only `Error` ends this wait.
        awaitMain { viewModel.viewState.value is ViewState.Error }
        assertTrue(viewModel.viewState.value is ViewState.Error)
    }
}
