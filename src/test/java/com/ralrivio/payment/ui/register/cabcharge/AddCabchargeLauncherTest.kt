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
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job 72 (add a cabcharge card), from the launcher: signed in through the app's screens, the home's "Payments" tile
 * (a CMS link to manage payment), its Business tab's cabcharge method the payment service offers (listed only with the
 * remote config's business payments and cabcharge online, as GetAvailablePaymentMethodsUseCaseImpl reads them), the
 * provider's hosted page the backend redirects the app's registration to; the card filled there is retrieved by the
 * app, which goes back.
 */
@RunWith(RobolectricTestRunner::class)
class AddCabchargeLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aCabchargeCardFilledOnTheHostedPageIsRegisteredAndRetrieved() {
        addHomeTile(backend, "Payments", "managePayment")
        backend.payments.methods += PaymentRoutes.Method(2, "Add Cabcharge", "Corporate card")
        val main = signInFromLauncher(compose, backend)
        FirebaseRemoteConfig.getInstance().run {
            setValuesForTest(mapOf("payment_business_enable" to true, "is_cabcharge_online" to true)); activate()
        }
        assertTrue(waitUntil { compose.onAllNodesWithText("Payments").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Payments").performClick()
        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
        // A personal list offers no cabcharge: it is a business method.
        waitUntil(3_000) { false }
        // while the list loads, its loading row lies over the tab bar and takes the tab's tap
        val loading = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodes(loading, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() })
        assertTrue(compose.onAllNodesWithText("Add Cabcharge").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Business").performClick()
        waitUntil { runCatching { compose.onNodeWithText("Add Cabcharge").assertExists() }.isSuccess }
        // The method's row: its button (beside the title) adds one.
        val title = compose.onNodeWithText("Add Cabcharge").fetchSemanticsNode().boundsInRoot
        val add = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .single { it.boundsInRoot.left >= title.right && it.boundsInRoot.top < title.bottom + 40 && it.boundsInRoot.bottom > title.top }
        compose.onNode(SemanticsMatcher("the add button") { it.id == add.id }).performClick()
        assertTrue(waitUntil { main.navHost().childFragmentManager.primaryNavigationFragment is RegisterCabchargeFragment })

        // The app asked the backend to register a card and opened the hosted page it was redirected to.
        val screen = main.navHost().childFragmentManager.primaryNavigationFragment as RegisterCabchargeFragment
        val webView = screen.requireView().findViewById<WebView>(com.ralrivio.payment.R.id.web_view)
        assertTrue(waitUntil { shadowOf(webView).lastLoadedUrl != null })
        val page = shadowOf(webView).lastLoadedUrl
        val (ref, mobile) = backend.cabchargeRegistration.sessions.entries.single()
        assertEquals("91234567", mobile)
        assertTrue(page.endsWith(ref))

        // The rider fills the page (the web view's form post); Robolectric's web view loads nothing, so its client
        // hears the page the provider sent it to.
        val done = (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("cardNo=5555666677774444&expMonth=12&expYear=2031&cardHolderName=TAN".toByteArray()) }
            getHeaderField("Location")
        }
        shadowOf(webView).webViewClient.onPageStarted(webView, done, null)

        // The app retrieves the card registered under its reference and goes back to manage payment.
        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
        assertEquals("5555********4444", backend.payments.cards[ref]?.maskCardNo)
        assertTrue(waitUntil { runCatching { compose.onNodeWithText("4444", substring = true).assertExists() }.isSuccess })
    }
}
