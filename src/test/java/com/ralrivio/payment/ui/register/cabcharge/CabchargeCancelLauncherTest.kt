/*
 * Drives the app from the launcher under Robolectric against a stub backend that each test
 * instance starts and stops. The test seeds a home tile and an extra payment method, signs in, and
 * sets two remote config flags. It then taps through the business tab to the add button beside the
 * seeded method and waits for the add screen's WebView to load. It reports a page start with a
 * cancel state straight to the WebView's client, and passes only if navigation returns to manage
 * payment.
 */
package com.ralrivio.payment.ui.register.cabcharge

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Job 72 (add a cabcharge card), from the launcher: the provider's hosted page sends the rider back by its cancel
 * address, its query opening with an empty part; the app reads the state and goes back to manage payment.
 */
@RunWith(RobolectricTestRunner::class)
class CabchargeCancelLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    /**
     * Runs after each test: stops this instance's server, stops Koin so the next test starts with
     * no Koin context, and clears any default uncaught exception handler set during the run.
     */
    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aCancelAddressWithAnEmptyQueryPartTakesTheRiderBack() {
        addHomeTile(backend, "Payments", "managePayment")
        backend.payments.methods += PaymentRoutes.Method(2, "Add Cabcharge", "Corporate card")
        val main = signInFromLauncher(compose, backend)
        FirebaseRemoteConfig.getInstance().run {
            setValuesForTest(mapOf("payment_business_enable" to true, "is_cabcharge_online" to true)); activate()
        }
        assertTrue(waitUntil { compose.onAllNodesWithText("Payments").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Payments").performClick()
        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
        // The condition never holds, so this call only lets a fixed span of time pass before the
        // loading check below.
        waitUntil(3_000) { false }
        val loading = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // Advances one Compose frame per poll so pending composition progresses; any node carrying
        // progress bar range info counts as loading, searched in the unmerged tree so indicators
        // merged into a parent are still found.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodes(loading, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() })
        compose.onNodeWithText("Business").performClick()
        waitUntil { runCatching { compose.onNodeWithText("Add Cabcharge").assertExists() }.isSuccess }
        val title = compose.onNodeWithText("Add Cabcharge").fetchSemanticsNode().boundsInRoot
        // The add button is the one clickable node to the right of the title whose vertical span
        // overlaps it, allowing 40 px below; single fails the test if none or several match.
        val add = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .single { it.boundsInRoot.left >= title.right && it.boundsInRoot.top < title.bottom + 40 && it.boundsInRoot.bottom > title.top }
        compose.onNode(SemanticsMatcher("the add button") { it.id == add.id }).performClick()
        assertTrue(waitUntil { main.navHost().childFragmentManager.primaryNavigationFragment is RegisterCabchargeFragment })
        val screen = main.navHost().childFragmentManager.primaryNavigationFragment as RegisterCabchargeFragment
        val webView = screen.requireView().findViewById<WebView>(com.ralrivio.payment.R.id.web_view)
        assertTrue(waitUntil { shadowOf(webView).lastLoadedUrl != null })

        // The page's cancel link, its query opening with an empty part ("?&").
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl + "?&state=cancel", null)

        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
    }
}
