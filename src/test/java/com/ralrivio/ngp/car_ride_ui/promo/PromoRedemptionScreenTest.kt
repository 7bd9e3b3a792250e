/*
 * Hosts the promo redemption fragment alone in a plain AppCompatActivity. Koin holds a hand-built
 * view model whose verify use case reaches a stub backend through Retrofit. Navigation and
 * analytics are reflective proxies: the navigator proxy records the promo handed to it, and the
 * analytics proxies do nothing. The test submits an unknown code and waits for the backend's
 * message, then submits a valid code. It then checks the promo handed to the navigator, the promo
 * in the shared session state, and the body the backend received.
 */
package com.ralrivio.ngp.car_ride_ui.promo

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.Gson
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.promo.redemption.PromoRedemptionFragment
import com.ralrivio.ngp.car_ride_ui.promo.redemption.PromoRedemptionFragmentArgs
import com.ralrivio.ngp.car_ride_ui.promo.redemption.PromoRedemptionViewModel
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegateImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.promo_data.data_source.remote.service.PromoService
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.repository.PromoRepositoryImpl
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCaseImpl
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * Job: redeem a promo code typed on the promo redemption screen (opened from the shop front with a card as the
 * payment). The code goes to the local backend's verify route with that card; an unknown code shows the backend's
 * message under the field, a valid one is kept for the ride and the screen returns home with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoRedemptionScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started and its address applied before promoService is built below from that setting.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    /**
     * Its own preferences file keeps this test's stored promo data apart.
     */
    private val prefs = Prefs(context.getSharedPreferences("promo-redemption-test", Context.MODE_PRIVATE), moshi)

    /**
     * Proxy that answers toString, hashCode and equals itself, so it can be logged and compared;
     * every other method goes to call with its name and arguments, and call's result is returned.
     */
    private inline fun <reified T> recorder(crossinline call: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, a ->
            when (m.name) { "toString" -> T::class.java.simpleName; "hashCode" -> System.identityHashCode(p); "equals" -> p === a?.get(0); else -> call(m.name, a) }
        } as T

    /**
     * Retrofit asks converter factories in the order added, Gson first.
     */
    private val promoService = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.PROMO_CODE))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(PromoService::class.java)

    /**
     * The same instance goes to the view model and is read by the test, so the promo the screen
     * keeps is visible here.
     */
    private val promoShare = PromoShareDelegateImpl()
    private val viewModel = PromoRedemptionViewModel(VerifyPromoCodeUseCaseImpl(PromoRepositoryImpl(promoService, prefs)), promoShare)

    /** The promos the screen went home with. */
    private val home = mutableListOf<NgpPromoCode>()

    /**
     * Koin was started in the test, so it must be stopped before the next one starts it again.
     */
    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun anUnknownCodeShowsTheBackendsMessageAndAValidOneGoesHomeWithThePromo() {
        // Started before the fragment is created, so the fragment finds its view model, navigator
        // and analytics in Koin.
        startKoin {
            modules(module {
                // A factory that hands back the one prebuilt view model every time, so the test
                // and the screen share it.
                factory { viewModel }
                // Every navigator call records its first argument as a promo; any call whose first
                // argument is not an NgpPromoCode throws here.
                single<ComfortNavigator.PromoRedemption> { recorder { _, a -> home += a!![0] as NgpPromoCode; Unit } }
                single<ScreenAnalytics> { recorder { _, _ -> Unit } }
                single<RalriVioAnalytics> { recorder { _, _ -> Unit } }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Set after setup but before the fragment is added, so the fragment's views are inflated
        // under the app theme.
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val card = CreditCardDomain(cardRegRef = "REG-1", maskedCardNo = "4111", deefault = true)
        val fragment = PromoRedemptionFragment().apply {
            // The args carry the card and the shopfront destination id as the origin; the card's
            // masked number must reach the backend, as asserted below.
            arguments = PromoRedemptionFragmentArgs(card, from = R.id.shopfrontFragment, jobType = "IMMEDIATE", fareType = "METER").toBundle()
        }
        // commitNow attaches the fragment at once, before idling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Ten turns move the looper clock on a second in all, so the first frame can compose.
        idle()
        val field = compose.onNodeWithTag(activity.getString(R.string.test_id_txt_promo_redemption))

        field.performTextInput("nosuch")
        field.performImeAction()
        // Waits for the backend's refusal message under the field.
        await { compose.onAllText("The promo code is not valid") }

        field.performTextClearance()
        // Lower-case input, while the code handed home and sent to the backend must be CARD3.
        field.performTextInput("card3")
        field.performImeAction()
        // Waits until the navigator proxy has recorded a promo.
        await { home.isNotEmpty() }

        // single() also fails if the screen went home more than once.
        assertEquals("CARD3", home.single().promoCode)
        assertEquals("CARD3", promoShare.promoSessionState.value.selectedPromo?.promoCode)
        // The last verify body the backend recorded, with the code and the card number sent.
        val sent = server.promos.verified.last()
        assertEquals("CARD3", sent.get("promoCode").asString)
        assertEquals("4111", sent.get("maskedCardNo").asString)
    }

    /**
     * True only if exactly one node shows the text; none, or more than one, gives false.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllText(text: String) =
        runCatching { onNodeWithText(text).assertExists() }.isSuccess

    /**
     * Ten turns, moving the looper clock 100 ms each and sleeping 20 ms.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /** Runs the main looper (its clock 100 ms a turn) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // The sequence is lazy, so it stops at the first true; after 300 turns, 30 s of looper
        // time, it fails and shows the promos recorded so far.
        generateSequence { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); done() }
            .take(300).firstOrNull { it } ?: throw AssertionError("never came to pass: $home")
    }
}
