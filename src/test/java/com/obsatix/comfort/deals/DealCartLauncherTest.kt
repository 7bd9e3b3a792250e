package com.obsatix.comfort.deals

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onLast
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/**
 * Jobs 96-97, one path: signed in, the deals tile; a deal opened from the landing goes into the cart by its price's
 * button, and the cart is checked out and paid with the rider's default card.
 */
@RunWith(RobolectricTestRunner::class)
class DealCartLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitFor(matcher: SemanticsMatcher, shown: Boolean = true) = assertTrue(waitUntil {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == shown
    })

    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        compose.onAllNodes(matcher).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * The foot massage (one a person) opened from the landing: its price's button adds it, the cart's badge counts
     * it and the button turns off (the limit is reached); the cart lists it; its checkout shows the default card and
     * paying it leads to the order's payment result, paid with that card.
     */
    @Test
    fun aDealGoesIntoTheCartByItsPriceAndIsPaid() {
        addHomeTile(backend, "Deals", appLink("deals"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "Deals")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.dealsFragment })
        compose.mainClock.autoAdvance = false
        // The rider's default card, saved as a registered card is (RegisterCardOnFileViewModelTest), once the app is up.
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<ComfortDb>().creditCardDao()
                .saveCreditCard(CreditCardDomain(cardRegRef = "CC-4242", maskedCardNo = "4242", cardType = "visa", deefault = true).toEntity())
        }

        click(hasText("60-min Foot Massage") and hasClickAction())
        // the landing (its other deal) has gone: the detail shows
        waitFor(hasText("Chicken Rice Meal"), shown = false)
        // the detail's price button (the landing's card, still composed beneath, shows the price too)
        click(button and hasText("$28.00") and isEnabled())
        waitFor(button and hasText("$28.00") and isNotEnabled())
        waitFor(hasText("1"))
        // the detail's cart button (the last one: the landing's has its badge too)
        compose.onAllNodes(button and hasAnySibling(hasText("1"))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("My cart title"))
        waitFor(button and hasText("$28.00"), shown = false)
        waitFor(hasText("60-min Foot Massage"))
        click(hasText("My cart checkout button", substring = true) and hasClickAction())
        waitFor(hasText("visa •••• 4242"))
        click(hasText("Pay amount 28.00") and hasClickAction() and isEnabled())
        // the store's order, paid with that card
        waitFor(hasText("Card 4242"))
    }
}
