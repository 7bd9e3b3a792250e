package com.ralrivio.ngp.car_ride_ui.promo

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.PromoRoutes

/**
 * Job 62: from the launcher, signed in, the home's promo tile opens the promo list; "enter a code" opens the
 * redemption screen, where a mistyped code is refused by the backend and a valid one is verified, kept for the
 * next ride and leads on to the pick-up/drop-off screen.
 */
@RunWith(RobolectricTestRunner::class)
class PromoRedeemFromHomeLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aValidCodeIsKeptForTheNextRide() {
        backend.promos.promos["SAVE7"] = PromoRoutes.Promo("SAVE7", "\$7 off", 7.0, null, Instant.now().plus(2, ChronoUnit.DAYS))
        addHomeTile(backend, "Promos", "promo-code")
        val main = signInFromLauncher(compose, backend, mobile = "94561237")
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitUntil { runCatching { compose.onNodeWithText("Promos").assertExists() }.isSuccess }
        compose.onNodeWithText("Promos").performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpPromoCodesFragment })

        val prompt = main.getString(R.string.promo_code_prompt_title)
        waitUntil { runCatching { compose.onNodeWithText(prompt).assertExists() }.isSuccess }
        compose.onNodeWithText(prompt).performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.promoRedemptionFragment })

        // a mistyped code: the backend refuses it and the screen stays
        waitUntil { runCatching { compose.onNode(hasSetTextAction()).assertExists() }.isSuccess }
        compose.onNode(hasSetTextAction()).performTextInput("SAVE8")
        compose.onNode(hasSetTextAction()).performImeAction()
        assertTrue(waitUntil { backend.promos.verified.size == 1 })
        waitUntil(2_000) { false }
        assertEquals(R.id.promoRedemptionFragment, host.navController.currentDestination?.id)

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("save7")
        compose.onNode(hasSetTextAction()).performImeAction()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpPickupDropOffFragment })
        assertEquals("SAVE7", backend.promos.verified.last().get("promoCode").asString)
        assertEquals("SAVE7", GlobalContext.get().get<PromoShareDelegate>().promoSelected?.promoCode)
    }
}
