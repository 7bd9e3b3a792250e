/*
 * Builds the promo-code list view model by hand and checks its state after one fetch. The view
 * model gets a real use case and repository, over a Retrofit promo service aimed at a stub
 * backend. Kotlin runs the field initializers top to bottom: the server starts and its address is
 * saved before the Retrofit base URL is built from that setting. Every other dependency is a
 * reflective proxy that throws UnsupportedOperationException carrying the method's name, so any
 * call into it fails the test and names the method.
 */
package com.ralrivio.ngp.car_ride_ui.promo

import android.content.Context
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodeViewModel
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.promo_data.data_source.remote.service.PromoService
import com.ralrivio.ngp.promo_data.repository.PromoRepositoryImpl
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCaseImpl
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: see the promos that can be used on a ride. The promo-code list's view model reads them from the
 * local backend's promo service (use case, repository); the promo already applied to the ride is listed
 * first, once.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeListAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Must stay above service: the base URL built below is read from the setting applied here.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()

    /** An interface nothing on this path calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    /**
     * Retrofit tries converter factories in the order they are added, so Gson is asked before
     * Moshi.
     */
    private val service = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.PROMO_CODE))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(PromoService::class.java)
    /**
     * A preferences file of its own keeps the promo data this test stores apart from other tests.
     */
    private val prefs = Prefs(context.getSharedPreferences("promo-list-test", Context.MODE_PRIVATE), moshi)

    /**
     * Only the promo use case is real; the payment, location, config and share dependencies are
     * throwing proxies.
     */
    private val viewModel = PromoCodeViewModel(
        getPubliclyAvailablePromoCodesUseCase = GetPubliclyAvailablePromoCodesUseCaseImpl(PromoRepositoryImpl(service, prefs)),
        getDefaultPaymentUseCase = unused<GetDefaultPaymentUseCase>(),
        getNearestLocationUseCase = unused<GetNearestLocationUseCase>(),
        appConfigDelegate = unused<AppConfigDelegate>(),
        promoShareDelegate = unused<PromoShareDelegate>(),
    )

    /**
     * Stops the server after every test, whether or not the test passed.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun promosAreListedWithTheAppliedOneFirst() = runBlocking {
        // The state is read right after this call returns, with no looper idling between.
        viewModel.fetchPromoCodes("IMMEDIATE", destAddrRef = "ref-dest", pickupAddrRef = "ref-pick", intermediateAddrRef = null, chosenPromoCode = "CARD3")

        val state = viewModel.viewState.value
        // CARD3 was given as chosenPromoCode and comes first, then RIDE5; an exact two-item list
        // also shows CARD3 is not listed a second time.
        assertEquals(listOf("CARD3", "RIDE5"), state.promoCodeList.map { it.promoCode })
        assertEquals("\$3 off with a card", state.promoCodeList.first().promoDesc)
        // A false isLoading shows the fetch had ended when the state was read.
        assertEquals(false, state.isLoading)
    }
}
