/*
 * Checks that the manage-payment view model, built on the real payment repository and use cases,
 * lists the offered methods with the rider's cards and picks a default. The repository runs
 * against a local `BackendServer`, in-memory Room databases and a Retrofit service. Configuration
 * and device verification are JDK proxies that answer chosen method names. The test seeds the
 * server, calls `fetchPaymentList`, then drains the main looper until the view state has a current
 * payment method. Kotlin runs property initializers top to bottom, so the server's URL is set on
 * the context before the repository's Retrofit base URL is built from it.
 */
package com.ralrivio.payment.ui.manage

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
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSourceImpl
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.mapper.PaymentEntityMapper
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.payment.data.mapper.PaymentResponseMapper
import com.ralrivio.payment.data.repository.payment.PaymentRepositoryImpl
import com.ralrivio.payment.domain.usecase.GetAvailablePaymentMethodsUseCaseImpl
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCaseImpl
import com.ralrivio.taxi_data.local.db.ComfortDb
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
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
 * Job: the manage-payment screen lists the payment methods the service offers, each with the rider's added
 * payments of that kind and its default, through its view model and the payment data layer against the local
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
class ManagePaymentViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("manage-payment-test", Context.MODE_PRIVATE), moshi)
    /**
     * `allowMainThreadQueries` lets queries reached from the main looper during `idle()` run
     * instead of failing Room's main-thread check.
     */
    private val comfortDb = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).allowMainThreadQueries().build()
    private val paymentDb = Room.inMemoryDatabaseBuilder(context, PaymentDatabase::class.java).allowMainThreadQueries().build()

    /**
     * A dynamic proxy for interface T: each call, including `toString`, `hashCode` and `equals`,
     * passes only the method name to `answer`. A null answer falls back by return type to false,
     * 0, 0L or "", and to null otherwise, because a proxy that returns null for a primitive return
     * type throws on unboxing. For example, an unlisted `Boolean` flag on `config` reads false.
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
     * Every call throws `UnsupportedOperationException` naming the method, so a dependency reached
     * on this test's path fails loudly.
     */
    private inline fun <reified T> unused(): T = answering { throw UnsupportedOperationException(it) }

    // Cabcharge offered online, no ZigBiz, no Google Pay, no promo label; account security on, so the added
    // payments are reloaded from the service.
    private val config = answering<ConfigDataContract.Repository> {
        // Any name not listed answers null and takes the typed default from `answering`.
        when (it) {
            "isCabChargeOnline" -> true
            "isZigBizEnabled", "isZigBiz3TierEnabled", "isGooglePayEnabled" -> false
            "getCreditCardPromoLabel" -> ""
            else -> null
        }
    }
    /**
     * Only `shouldUseAccountSecurityFeature` answers true; every other method gets its typed
     * default.
     */
    private val deviceVerification = answering<DeviceVerificationDelegate> { if (it == "shouldUseAccountSecurityFeature") true else null }

    /**
     * Retrofit asks its converter factories in the order they were added, Gson first, then Moshi.
     * The ZigBiz groups stub returns `Success` with an empty list for every method called on it.
     */
    private val repository = PaymentRepositoryImpl(
        PaymentResponseMapper(prefs),
        PaymentLocalDataSourceImpl(paymentDb.paymentDao(), PaymentEntityMapper()),
        prefs,
        config,
        Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BASE_PAYMENT))
            .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(PaymentService::class.java),
        answering<GetZigBizGroupsUseCase> { Result.Success(emptyList<ZigBizDomain>()) },
        comfortDb,
        Dispatchers.IO,
    )

    @After
    fun stop() {
        server.stop(); comfortDb.close(); paymentDb.close()
    }

    @Test
    fun listsTheOfferedMethodsWithTheRidersCardsAndTheirDefault() {
        // Seeds the methods the payment service offers; the view model must filter these by tab.
        server.payments.methods += listOf(
            PaymentRoutes.Method(PaymentMode.CreditCard.code, "Credit/Debit Card", "Add a card"),
            PaymentRoutes.Method(PaymentMode.CabCharge.code, "Cabcharge", "Add a cabcharge card"),
        )
        // Two cards, CC-1 and CC-2, given in this order; the later assertions expect the same
        // order and CC-1 as the default.
        server.payments.cards["CC-1"] = PaymentRoutes.Card("CC-1", "4111********1111", 12, 2030, "TAN AH KOW", "VISA", "1", "CREDIT CARD")
        server.payments.cards["CC-2"] = PaymentRoutes.Card("CC-2", "5500********0004", 1, 2031, "TAN AH KOW", "MASTERCARD", "2", "CREDIT CARD")
        // Dependencies this path never calls are `unused()` proxies, so touching one fails with
        // its method name.
        val viewModel = ManagePaymentViewModel(
            unused(), unused(), unused(), config, unused<AppConfigDelegate>(),
            GetDefaultPaymentUseCaseImpl(repository, config, deviceVerification),
            GetAvailablePaymentMethodsUseCaseImpl(repository, config, deviceVerification),
            unused(), unused(), unused(), unused(), unused(), Dispatchers.IO, unused(), prefs, unused(), unused(),
            deviceVerification, unused(),
        )

        viewModel.fetchPaymentList("other", "Personal", ManagePaymentMode.MANAGE)
        // Up to 200 rounds of 25 ms, about 5 s. The loading runs on `Dispatchers.IO`, so each
        // round both drains the main looper and waits. `return@repeat` only ends the current
        // round, so once the default is set the remaining rounds just idle without sleeping.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.viewState.value.currentPaymentMethod != null) return@repeat
            Thread.sleep(25)
        }

        val state = viewModel.viewState.value
        // Personal tab: the business-only cabcharge method is left out.
        val methods = state.paymentMethodGroupDomain!!.paymentMethods
        assertEquals(listOf(PaymentMode.CreditCard), methods.map { it.paymentMode })
        // Both server cards reach the credit-card method, in the order they were added.
        assertEquals(listOf("CC-1", "CC-2"), methods.single().payments.map { (it as CreditCardDomain).cardRegRef })
        assertEquals("CC-1", (state.currentPaymentMethod!!.defaultAccount as CreditCardDomain).cardRegRef)
        assertTrue(state.currentPaymentMethod!!.isDefault)
        // Loading must be cleared once the list and default have arrived.
        assertEquals(false, state.loading)
    }
}
