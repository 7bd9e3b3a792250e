/*
 * Checks promo verification in the ride landing view model against a local stub backend. It uses
 * the real verify use case, promo repository and Retrofit promo service, and reflective fakes for
 * every other dependency. The fake home repository answers getDefaultPayment from a mutable field,
 * so a test decides when a payment becomes known. Results are read from the view model's promo
 * result flow by spinning the main looper, and the backend's record of verified promos shows what
 * was sent.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.address_data.use_case.NgpGetNearestLocationUseCase
import com.ralrivio.ngp.address_data.use_case.NgpGetSuggestionsDestinationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.promo_data.data_source.remote.service.PromoService
import com.ralrivio.ngp.promo_data.repository.PromoRepositoryImpl
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCaseImpl
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * Job: apply a promo on the ride landing. The ride landing view model checks a promo code against the payment
 * shown there, through the promo data layer (promo service on the app's NGP base URL, repository, verify use
 * case) against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class RideLandingPromoTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Property initialisers run top to bottom, so the backend's base URL is applied to the app
     * settings before promoService below asks the URL provider for its base URL.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("ride-landing-test", Context.MODE_PRIVATE), moshi)
    /**
     * Returned by the fake home repository for getDefaultPayment; null until a test assigns a
     * payment.
     */
    private var defaultPayment: Any? = null

    /**
     * Builds a dynamic proxy for interface T that answers every call from the method name alone
     * and ignores the arguments. The default answer throws UnsupportedOperationException carrying
     * that name, so an unplanned call fails loudly.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val promoService = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.PROMO_CODE))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(PromoService::class.java)

    /**
     * Only getDefaultPayment and getProfileFlow are answered, and flowOf(null) yields a profile
     * flow with no profile; a call on any other fake throws.
     */
    private val viewModel = RideLandingViewModel(
        VerifyPromoCodeUseCaseImpl(PromoRepositoryImpl(promoService, prefs)),
        fake<HomeDataContract.Repository> { if (it == "getDefaultPayment") defaultPayment else throw UnsupportedOperationException(it) },
        fake<ProfileRepository> { if (it == "getProfileFlow") flowOf(null) else throw UnsupportedOperationException(it) },
        prefs,
        fake<Scheduler>(),
        CompositeDisposable(),
        fake<NgpGetNearestLocationUseCase>(),
        fake<LocationCacheDelegate>(),
        PromoShareDelegateImpl(),
        fake<ConfigDataContract.Repository>(),
        fake<AirportRestrictionDelegate>(),
        SavedPlaceUiMapperImpl(),
        fake<NgpGetFavouritesUseCase>(),
        fake<NgpGetSuggestionsDestinationUseCase>(),
        fake<NgpRemoveFavoriteUseCase>(),
        LocalLocationProvider(),
    )

    @After
    fun stop() = server.stop()

    /** Runs the main looper until the view model has reported a promo result. */
    private fun awaitPromoResult(): Pair<Int, String?> {
        // Up to 250 rounds of idling the main looper and sleeping 20 ms each, about five seconds
        // of real time, before giving up.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first replayed value as soon as the promo result flow has emitted one.
            viewModel.viewState.promoCodeErrorMessage.replayCache.firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no promo result")
    }

    @Test
    fun aPromoGivenBeforeThePaymentIsCheckedOnceThePaymentIsKnown() {
        viewModel.checkAndApplyPromo("CARD3")
        shadowOf(Looper.getMainLooper()).idle()
        // With no payment known yet, the promo is held back and nothing has reached the backend.
        assertTrue(server.promos.verified.isEmpty())

        // the saved default payment is a card, which this promo takes
        defaultPayment = CreditCardDomain(cardRegRef = "REG-1", maskedCardNo = "4111", deefault = true)
        // Reads defaultPayment through the fake repository, which lets the pending promo be
        // checked against the card.
        viewModel.fetchPaymentMethod()

        // The test treats code 0 with no message as accepted, and the promo then becomes the
        // selected one.
        assertEquals(0 to null, awaitPromoResult())
        assertEquals("CARD3", viewModel.viewState.selectedPromo.value?.promoCode)
        val sent = server.promos.verified.single()
        assertEquals("3", sent.get("paymentAppCode").asString)
        assertEquals("4111", sent.get("maskedCardNo").asString)
    }

    @Test
    fun aPromoThePaymentDoesNotTakeIsRefusedWithThePaymentCode() {
        // Setting the payment on the view state skips fetchPaymentMethod, so the fake repository
        // is never asked.
        viewModel.viewState.selectedPayment.value = CashDomain(default = true)
        viewModel.checkAndApplyPromo("CARD3")

        assertEquals(5, awaitPromoResult().first)
        assertNull(viewModel.viewState.selectedPromo.value)
    }
}
