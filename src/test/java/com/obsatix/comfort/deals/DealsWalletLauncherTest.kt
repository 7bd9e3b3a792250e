/*
 * Buys a voucher straight through the deals data layer against the local backend, then checks that
 * the app's wallet lists it and opens it with its merchant and code. The test signs in through the
 * launcher before buying, so the backend already holds the voucher when the deals tile is first
 * tapped. After the deals screen opens, the compose clock stops advancing by itself. From then on,
 * each wait moves time one frame and idles the main looper, so every screen change happens inside
 * waitFor. Tear-down clears the backend, Koin and any default exception handler.
 */
package com.obsatix.comfort.deals

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.deals_data.api.DealsService
import com.ralrivio.deals_data.repository.DealsRepositoryImpl
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.checkout.PerformCartPaymentUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.CreateCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/**
 * Job 98: a voucher bought earlier (at the local backend, on another device) is in the wallet: signed in, the deals
 * tile, then the landing's wallet lists it, and the voucher opened shows its merchant and code for redemption.
 */
@RunWith(RobolectricTestRunner::class)
class DealsWalletLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the test instance is built, so it is already answering when the launcher signs
     * in.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // The app starts Koin globally, and a later test's start would find this context still
        // running.
        stopKoin()
        // Drops any handler installed during the run, so it cannot carry over to the next test in
        // the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Each poll moves the compose clock one frame and then runs due main-looper work, which is
     * needed once autoAdvance is off; it ends when whether any node matches equals shown, so shown
     * = false waits for the matches to disappear.
     */
    private fun waitFor(matcher: SemanticsMatcher, shown: Boolean = true) = assertTrue(waitUntil {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == shown
    })

    /** The voucher a purchase of the foot massage put into the store's wallet: its code. */
    private fun boughtEarlier(): String = runBlocking {
        // Builds the data layer by hand rather than from Koin. Its own prefs file keeps the cart
        // id it stores apart from the signed-in app's.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val moshi = provideMoshi()
        val service = provideOkHttpRetrofit(CdgUrlProvider(context).tertiaryApiUrl, moshi, OkHttpClient()).create(DealsService::class.java)
        val repository = DealsRepositoryImpl(service, Dispatchers.IO)
        val io = Dispatchers.IO
        val prefs = Prefs(context.getSharedPreferences("another-device", Context.MODE_PRIVATE), moshi)
        // Each use case's flow is collected with last(), so every step has reached the backend
        // before the next one starts: cart, one of item "d3", checkout for the order id, payment,
        // then the wallet.
        val cart = GetDealsCartIdUseCase(CreateCartUseCase(repository, io), prefs, io)(Unit).data!!
        AddItemToCartUseCase(repository, io)(AddItemToCartUseCase.Parameters(cart, "d3", 1)).last()
        val orderId = CheckoutCartUseCase(repository, io)(CheckoutCartUseCase.Parameters(cart)).last().data!!.orderId
        PerformCartPaymentUseCase(repository, io)(PerformCartPaymentUseCase.Parameters(orderId, "card-4242")).last()
        // single() fails unless exactly one active voucher comes back, and the !! calls fail on a
        // missing body or code.
        GetWalletUseCase(repository, io)(GetWalletUseCase.Parameters(0, 0, "active")).last().data!!.results.single().code!!
    }

    @Test
    fun theWalletOpensTheBoughtVoucherForRedemption() {
        addHomeTile(backend, "Deals", appLink("deals"))
        val activity = signInFromLauncher(compose, backend)
        val code = boughtEarlier()

        tapHomeTile(compose, "Deals")
        // The clock still advances by itself here, so a plain wait is enough.
        assertTrue(waitUntil { activity.currentDestinationId == R.id.dealsFragment })
        compose.mainClock.autoAdvance = false
        waitFor(hasText("Deals wallet title") and hasClickAction())
        // the card's click as accessibility gives it (an injected touch did not reach it under the hand-run frames)
        compose.onNode(hasText("Deals wallet title") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // the landing (its deals) has gone: the wallet shows
        waitFor(hasText("Chicken Rice Meal"), shown = false)
        waitFor(hasText("60-min Foot Massage"))
        // onFirst takes the first match even when the title appears on more than one node.
        compose.onAllNodes(hasText("60-min Foot Massage")).onFirst().performClick()
        waitFor(hasText("Calm Feet Spa"))
        // The code is matched anywhere inside a node's text.
        waitFor(hasText(code, substring = true))
    }
}
