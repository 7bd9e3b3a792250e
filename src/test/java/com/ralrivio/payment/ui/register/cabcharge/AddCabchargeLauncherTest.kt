package com.ralrivio.payment.ui.register.cabcharge

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
 * (a CMS link to manage payment), the cabcharge method the payment service offers, the provider's hosted page the
 * backend redirects the app's registration to; the card filled there is retrieved by the app, which goes back.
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
        compose.onNodeWithText("Payments").performClick()
        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
        waitUntil { runCatching { compose.onNodeWithText("Add Cabcharge").assertExists() }.isSuccess }
        compose.onNodeWithText("Add Cabcharge").performClick()
        assertTrue(waitUntil { main.currentDestinationId == R.id.registerCabChargeFragment })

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
