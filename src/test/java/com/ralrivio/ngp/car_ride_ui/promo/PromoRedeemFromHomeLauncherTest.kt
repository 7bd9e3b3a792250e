/*
 * Runs the app end to end from the launcher against a stub backend. It seeds one promo and adds a
 * home tile, then signs in and walks the promo list, the terms page and the redemption screen.
 * Each screen change is checked through the nav host's current destination and polled with
 * waitUntil, because UI and network work finish asynchronously. The backend records each verify
 * request; the test reads that record to count attempts and to check the code sent. The kept promo
 * is read from the PromoShareDelegate held in the global Koin context.
 */
package com.ralrivio.ngp.car_ride_ui.promo

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performScrollToKey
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
import java.net.URL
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PromoRoutes

/**
 * Job 62: from the launcher, signed in, the home's promo tile opens the promo list; a promo's details show its terms
 * (the page the backend holds for it); "enter a code" opens the redemption screen, where a mistyped code is refused by the backend and a valid one is verified, kept for the
 * next ride and leads on to the pick-up/drop-off screen.
 */
@RunWith(RobolectricTestRunner::class)
class PromoRedeemFromHomeLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test instance starts its own server, stopped in tear-down.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Koin and the crash handler are process-wide, so both are reset along with the server.
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aValidCodeIsKeptForTheNextRide() {
        // The last argument is the text the terms page must contain, as checked below; the time
        // given is two days after now.
        backend.promos.promos["SAVE7"] = PromoRoutes.Promo("SAVE7", "\$7 off", 7.0, null, Instant.now().plus(2, ChronoUnit.DAYS),
            "\$7 off one ride this week, cash or card.")
        // The tile is added before sign-in, so the home shows it once the app opens.
        addHomeTile(backend, "Promos", "promo-code")
        val main = signInFromLauncher(compose, backend, mobile = "94561237")
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Only waits; if the tile never shows, the click on the next line fails.
        waitUntil { runCatching { compose.onNodeWithText("Promos").assertExists() }.isSuccess }
        compose.onNodeWithText("Promos").performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpPromoCodesFragment })

        // SAVE7's details: its terms page
        fun tagged(id: Int) = compose.onAllNodes(hasTestTag(main.getString(id)), useUnmergedTree = true)
        // SAVE7's row is below the list's fold: scrolled to by its key (its code)
        assertTrue(waitUntil { compose.onAllNodes(hasScrollToKeyAction()).fetchSemanticsNodes().isNotEmpty() })
        // onNode needs exactly one node with a scroll-to-key action, or it fails; the list's keys
        // are the promo codes.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("SAVE7")
        // A node's Text property is a list of strings, so it is joined before comparing with the
        // code.
        assertTrue(waitUntil { tagged(R.string.test_id_lbl_promo_entry_name).fetchSemanticsNodes().any { it.config[SemanticsProperties.Text].joinToString() == "SAVE7" } })
        // The index among name-tagged nodes is reused for the terms-tagged nodes, which assumes
        // both appear in the same row order.
        val row = tagged(R.string.test_id_lbl_promo_entry_name).fetchSemanticsNodes().indexOfFirst { it.config[SemanticsProperties.Text].joinToString() == "SAVE7" }
        tagged(R.string.test_id_lbl_promo_entry_t_and_c)[row].performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.promoCodeTCFragment })
        // Depth-first search of the view tree; returns the first WebView found, or null.
        fun webViewIn(view: View?): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
            else -> null
        }
        // Waits until a WebView exists and its shadow has recorded a loaded URL.
        assertTrue(waitUntil { webViewIn(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null })
        val terms = shadowOf(webViewIn(main.window.decorView)!!).lastLoadedUrl
        // The terms URL is the backend base URL plus the promo route with the code in it.
        assertEquals(backend.baseUrl + "onecp/promo-code/v1.0/promos/SAVE7/terms", terms)
        // Fetches the page over HTTP from the stub server, on the test thread.
        assertTrue(URL(terms).readText().contains("\$7 off one ride this week, cash or card."))
        // Back must return to the promo list, not leave the flow.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpPromoCodesFragment })

        val prompt = main.getString(R.string.promo_code_prompt_title)
        waitUntil { runCatching { compose.onNodeWithText(prompt).assertExists() }.isSuccess }
        compose.onNodeWithText(prompt).performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.promoRedemptionFragment })

        // a mistyped code: the backend refuses it and the screen stays
        waitUntil { runCatching { compose.onNode(hasSetTextAction()).assertExists() }.isSuccess }
        // SAVE8 is not seeded, so the backend refuses it.
        compose.onNode(hasSetTextAction()).performTextInput("SAVE8")
        compose.onNode(hasSetTextAction()).performImeAction()
        // Exactly one verify request shows the mistyped code reached the backend once.
        assertTrue(waitUntil { backend.promos.verified.size == 1 })
        // A condition that never holds just waits out the time given, so that a wrong navigation
        // would have time to happen before the check.
        waitUntil(2_000) { false }
        assertEquals(R.id.promoRedemptionFragment, host.navController.currentDestination?.id)

        compose.onNode(hasSetTextAction()).performTextClearance()
        // Typed in lower case, yet the recorded request below must hold SAVE7 in upper case.
        compose.onNode(hasSetTextAction()).performTextInput("save7")
        compose.onNode(hasSetTextAction()).performImeAction()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpPickupDropOffFragment })
        assertEquals("SAVE7", backend.promos.verified.last().get("promoCode").asString)
        // The promo kept in the shared Koin delegate is what the next ride reads.
        assertEquals("SAVE7", GlobalContext.get().get<PromoShareDelegate>().promoSelected?.promoCode)
    }
}
