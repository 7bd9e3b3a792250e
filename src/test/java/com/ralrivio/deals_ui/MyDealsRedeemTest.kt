package com.ralrivio.deals_ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.api.DealsService
import com.ralrivio.deals_data.model.DealDetail
import com.ralrivio.deals_data.repository.DealsRepositoryImpl
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.checkout.PerformCartPaymentUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherDetailUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherQRCodeUseCase
import com.ralrivio.deals_data.usecases.dealdetail.GetDealDetailsUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_data.usecases.paymentresult.PaymentResultUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.RemoveItemCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.UpdateItemCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.CreateCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_data.usecases.landing.GetAdsBannerUseCase
import com.ralrivio.deals_data.usecases.landing.GetNewDealsUseCase
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.deals_data.usecases.search.ClearDealsRecentSearchUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsCategoriesUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsQuerySuggestionsUseCase
import com.ralrivio.deals_data.usecases.search.GetDealsRecentSearchUseCase
import com.ralrivio.deals_data.usecases.search.SearchDealsUseCase
import com.ralrivio.deals_ui.ui.landing.DealLandingViewModel
import com.ralrivio.deals_ui.ui.common.CartItemError
import com.ralrivio.deals_ui.ui.common.CdgZigImageCarouselRowView
import com.ralrivio.deals_ui.ui.common.DealErrorStatus
import com.ralrivio.deals_ui.ui.mycart.CartState
import com.ralrivio.deals_data.api.response.CheckoutErrorResponse
import com.ralrivio.deals_data.api.response.CheckoutResponse
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.repository.DealsRepository
import androidx.compose.runtime.CompositionLocalProvider
import coil.ImageLoader
import coil.compose.LocalImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import com.ralrivio.deals_ui.ui.search.DealsSearchViewModel
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import kotlinx.coroutines.flow.flowOf
import com.ralrivio.deals_ui.navigation.DealsScreen
import com.ralrivio.deals_ui.ui.DealsApp
import com.ralrivio.deals_ui.ui.checkoutcart.CheckoutCartViewModel
import com.ralrivio.deals_ui.ui.mycart.MyCartViewModel
import com.ralrivio.deals_ui.ui.paymentresult.PaymentResultViewModel
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailViewModel
import com.ralrivio.deals_ui.ui.mydeals.MyDealsViewModel
import com.ralrivio.deals_ui.ui.redemption.RedemptionViewModel
import com.obsatix.comfort.deals.DealsFragment
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Deals opened on My Deals (as the deals host opens them) list the voucher just bought; a tap on it opens its
 * redemption, with the voucher's merchant and code, against the local backend; deals opened by a deal's link show
 * its detail, whose price button puts it into the store's cart.
 */
@RunWith(RobolectricTestRunner::class)
class MyDealsRedeemTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val service = provideOkHttpRetrofit(CdgUrlProvider(context).tertiaryApiUrl, moshi, OkHttpClient())
        .create(DealsService::class.java)
    private val repository = DealsRepositoryImpl(service, Dispatchers.IO)
    private val io = Dispatchers.IO
    private val prefs = Prefs(context.getSharedPreferences("deals-ui-test", Context.MODE_PRIVATE), moshi)
    private val cartId = GetDealsCartIdUseCase(CreateCartUseCase(repository, io), prefs, io)

    /** A profile and config that answer "nothing set". */
    private val profile = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileRepository::class.java)) { _, m, _ ->
        if (m.name == "getProfile") Result.Success(null) else ""
    } as ProfileRepository
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, _, _ -> false } as ConfigDataContract.Repository

    /** Destroyed after the test: the redemption screen refreshes its status every 10 s while its view model lives. */
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun stop() {
        // Detached first: a destroyed activity's views stay attached here, and so would its screens (and their
        // loading indicators) for the next test.
        screen?.apply { (get().window.decorView as android.view.ViewGroup).removeAllViews() }?.destroy()
        stopKoin()
        server.stop()
    }

    @Test
    fun myDealsOpensBoughtVoucherForRedemption() {
        val code = runBlocking {
            val cart = cartId(Unit).data!!
            AddItemToCartUseCase(repository, io)(AddItemToCartUseCase.Parameters(cart, "d3", 1)).last()
            val orderId = CheckoutCartUseCase(repository, io)(CheckoutCartUseCase.Parameters(cart)).last().data!!.orderId
            PerformCartPaymentUseCase(repository, io)(PerformCartPaymentUseCase.Parameters(orderId, "card-4242")).last()
            GetWalletUseCase(repository, io)(GetWalletUseCase.Parameters(0, 0, "active")).last().data!!.results.single().code!!
        }
        open(DealsKey(), DealsScreen.MyDeals.route)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("60-min Foot Massage").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("60-min Foot Massage").performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Calm Feet Spa").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(code, substring = true).assertExists()
    }

    /** A deal opened by its link shows its detail; its price button puts one into the cart the store keeps. */
    @Test
    fun dealDetailAddsTheDealToTheCart() {
        val key = DealsKey("DealsKey", dealId = "d2")
        open(key, DealsFragment.startRoute(key.dealId))
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("$6.00") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Chicken Rice Meal").onFirst().assertExists()
        compose.onNode(hasText("$6.00") and hasClickAction()).performClick()

        // The cart button's badge counts it, and the store holds it in the cart.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        val line = runBlocking { GetCartUseCase(repository, io)(GetCartUseCase.Parameters(cartId(Unit).data!!)).last().data!!.items!!.single() }
        assertEquals("d2" to 1, line.dealId to line.quantity)
    }

    /**
     * My Cart's checkout leads to the checkout, which checks the cart out and pays the order with the saved
     * default card: the store puts one voucher per unit bought into the wallet (which My Deals lists).
     */
    @Test
    fun cartIsCheckedOutAndPaidWithTheDefaultCard() {
        runBlocking { AddItemToCartUseCase(repository, io)(AddItemToCartUseCase.Parameters(cartId(Unit).data!!, "d2", 2)).last() }
        open(DealsKey(), DealsScreen.MyCart.route)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("My cart checkout button", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("My cart checkout button 12.00").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Pay amount", substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Pay amount 12.00") and hasClickAction()).performClick()

        // The payment runs on the main looper: it is run here until the store holds the vouchers.
        var vouchers = emptyList<String?>()
        repeat(100) {
            if (vouchers.size < 2) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(100)
                vouchers = runBlocking { GetWalletUseCase(repository, io)(GetWalletUseCase.Parameters(0, 0, "active")).last().data!!.results.map { it.dealId } }
            }
        }
        assertEquals(listOf("d2", "d2"), vouchers)
    }

    /** The deals host starts on the landing: the store's deals in its rows; a tap on one opens its detail. */
    @Test
    fun landingShowsTheStoresDealsAndOpensOne() {
        framesByHand()
        open(DealsKey(), DealsFragment.startRoute(null))
        waitFor(hasText("Chicken Rice Meal"))
        compose.onAllNodesWithText("Chicken Rice Meal").onFirst().performClick()

        waitFor(hasText("$6.00") and hasClickAction())
    }

    /** The search lists the store's categories; a tap on one searches for it and lists the deals the store finds. */
    @Test
    fun searchListsTheDealsFound() {
        framesByHand()
        open(DealsKey(), DealsScreen.DealsSearch.route)
        waitFor(hasText("Wellness") and hasClickAction())
        compose.onNode(hasText("Wellness") and hasClickAction()).performClick()

        waitFor(hasText("60-min Foot Massage"))
        assertEquals(0, compose.onAllNodesWithText("Chicken Rice Meal").fetchSemanticsNodes().size)
    }

    /**
     * A checkout the store refuses for a line over its per-person limit keeps the lines the store sends back and
     * names the line at fault.
     */
    @Test
    fun checkoutOverTheLimitShowsTheLineAtFault() {
        val line = """{"dealId":"d2","quantity":3,"active":true,"deal":{"_id":"d2","name":"Chicken Rice Meal","limitPerPax":2}}"""
        val refusal = moshi.adapter(CheckoutErrorResponse::class.java)
            .fromJson("""{"error":{"code":"ZigstoreCartExceedQuota","data":{"cart":[$line]}}}""")!!.error
        val store = object : DealsRepository by repository {
            override suspend fun checkout(id: String, useRewards: Boolean): CheckoutResponse = throw CheckoutException(refusal)
        }
        val cart = MyCartViewModel(DealViewModel(GetCartUseCase(repository, io), cartId, profile, CompositeDisposable(), config),
            GetCartUseCase(repository, io), RemoveItemCartUseCase(repository, io), UpdateItemCartUseCase(repository, io), cartId,
            CheckoutCartUseCase(store, io), prefs)

        cart.onCheckout()
        repeat(100) {
            if (cart.cartStateFlow.value.items.isEmpty()) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        assertEquals(listOf("d2"), cart.cartStateFlow.value.items.map { it.dealId })
        assertEquals(CartState.ItemError(CartItemError("Chicken Rice Meal", 2, DealErrorStatus.EXCEED_QUOTA)), cart.cartStateFlow.value.state)
    }

    /** A deal's picture carousel asks for the picture of the page it shows. */
    @Test
    @Suppress("DEPRECATION")
    fun dealCarouselLoadsThePictureOfItsPage() {
        val asked = mutableListOf<Any?>()
        val pictures = object : ImageLoader by ImageLoader.Builder(context).build() {
            override suspend fun execute(request: ImageRequest): ImageResult {
                asked += request.data
                return ErrorResult(null, request, IllegalStateException("no pictures here"))
            }
        }
        framesByHand()
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen!!.get().setContent {
            CompositionLocalProvider(LocalImageLoader.provides(pictures)) {
                CdgZigImageCarouselRowView(arrayListOf("https://deals.test/a.png", "https://deals.test/b.png"))
            }
        }

        compose.waitUntil(5_000) {
            compose.mainClock.advanceTimeByFrame()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            asked.isNotEmpty()
        }
        assertEquals("https://deals.test/a.png", asked.first())
    }

    /**
     * The landing and the search keep asking for frames: the test's clock runs a frame at a time, and the main
     * looper's (the search waits 500 ms for more typing before it asks the store) a tenth of a second at a time.
     */
    private fun framesByHand() {
        compose.mainClock.autoAdvance = false
    }

    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.waitUntil(10_000) {
        compose.mainClock.advanceTimeByFrame()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** The deals screens as the host shows them, with their view models (as `com.ralrivio.deals_ui.di.modules` defines them) over the local backend. */
    private fun open(key: DealsKey, route: String) {
        // The saved cards: one, the default.
        val card = CreditCardDomain(cardRegRef = "card-4242", maskedCardNo = "4242", cardType = "visa", deefault = true)
        val cards = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CardOnFileRepository::class.java)) { _, m, args ->
            if (m.name == "getCreditCards" && args == null) Single.just(listOf(card)) else Unit
        } as CardOnFileRepository
        // The app's own start may have run in this process; the test's graph gets a Koin of its own.
        stopKoin()
        startKoin {
            modules(module {
                single { DealViewModel(GetCartUseCase(repository, io), cartId, profile, CompositeDisposable(), config) }
                viewModel { MyDealsViewModel(GetWalletUseCase(repository, io)) }
                // No ad banners in the CMS; the landing's events go nowhere.
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RalriVioAnalytics::class.java)) { _, _, _ -> Unit } as RalriVioAnalytics }
                val cms = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CmsRepository::class.java)) { _, _, _ -> flowOf(emptyList<Any>()) } as CmsRepository
                viewModel {
                    DealLandingViewModel(GetRecommendedDealsUseCase(repository, io), GetNewDealsUseCase(repository, io),
                        GetAdsBannerUseCase(cms, io), GetDealsCategoriesUseCase(repository, io), GetWalletUseCase(repository, io))
                }
                viewModel {
                    DealsSearchViewModel(GetDealsRecentSearchUseCase(repository, io), GetDealsCategoriesUseCase(repository, io),
                        ClearDealsRecentSearchUseCase(repository, io), GetDealsQuerySuggestionsUseCase(repository, io), SearchDealsUseCase(repository, io))
                }
                viewModel {
                    DealDetailViewModel(GetDealDetailsUseCase(repository, io), AddItemToCartUseCase(repository, io), get(), cartId, prefs)
                }
                viewModel {
                    MyCartViewModel(get(), GetCartUseCase(repository, io), RemoveItemCartUseCase(repository, io),
                        UpdateItemCartUseCase(repository, io), cartId, CheckoutCartUseCase(repository, io), prefs)
                }
                viewModel {
                    CheckoutCartViewModel(get(), CheckoutCartUseCase(repository, io), cards, PerformCartPaymentUseCase(repository, io),
                        cartId, io, prefs)
                }
                viewModel { PaymentResultViewModel(PaymentResultUseCase(repository, io), cartId, AddItemToCartUseCase(repository, io), config, prefs) }
                viewModel {
                    RedemptionViewModel(GetVoucherDetailUseCase(repository, io), GetVoucherQRCodeUseCase(repository, io),
                        cartId, AddItemToCartUseCase(repository, io), get(), prefs)
                }
            })
        }
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Compose keeps the first Koin it meets in this process; this test's one is given to it.
        screen!!.get().setContent { KoinContext {
            DealsApp(
                key = key,
                route = route,
                onBackPressed = {},
                onChangeToolbar = { _, _ -> },
                dealNavigator = object : DealNavigator {
                    override fun openLink(link: String, isExternal: Boolean) = Unit
                    override fun navigateToBuyPoints() = Unit
                    override fun openDirection(direction: MerchantDirection) = Unit
                },
                dealEvent = object : DealEvent {
                    override fun trackEvent(from: String) = Unit
                    override fun logCartClicked(from: String) = Unit
                    override fun onDealLoaded(deal: DealDetail?) = Unit
                    override fun onCartLoaded(storeId: String, deal: DealDetail?) = Unit
                    override fun onAdsPosition(position: Int) = Unit
                    override fun onAdsViewed(position: Int) = Unit
                },
            )
        } }
    }
}
