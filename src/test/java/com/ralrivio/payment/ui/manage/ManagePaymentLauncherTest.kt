package com.ralrivio.payment.ui.manage

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Jobs 70 and 76 from the launcher: a new rider with account security on (remote config) signs in on a phone with its
 * own id, so the device is trusted; the account tab's "Payment methods" (the hub menu's CMS link) lists the cards the
 * rider holds at the local backend (payment-methods/added); the second card, opened, is made the default at the
 * server, and removed there after a first "Remove" is cancelled; the list then shows the other card only. The cards'
 * numbers are drawn over their rows' swipe labels. With business payment on, both tabs' words (Personal, Business; job
 * 72's) read on their row, and the detail's card labels on the page.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ManagePaymentLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    /** Taps the row titled [text]: its clickable part (a method row's is its trailing button) by the row's own click. */
    private fun tap(text: String) {
        // a lazy list composes only what fits Robolectric's small window: scroll the row in first
        compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
            runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(text)) }
        }
        val y = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.y
        val id = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { y in it.boundsInRoot.top..it.boundsInRoot.bottom }.minBy { it.boundsInRoot.width * it.boundsInRoot.height }.id
        compose.onNode(SemanticsMatcher("row $id") { it.id == id }).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theAccountTabListsTheServersCardsOneIsMadeDefaultThenRemoved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        backend.payments.methods += PaymentRoutes.Method(3, "Add a credit card", "Visa and Mastercard")
        backend.payments.methods += PaymentRoutes.Method(4, "Link NETS", "Bank card")
        backend.payments.methods += PaymentRoutes.Method(5, "Link PayLah", "Bank wallet")
        // the phone's own id (a device has one; Robolectric's is unset)
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "3f2a9c41d07be615")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true, "payment_business_enable" to true)); activate() }
        backend.payments.cards["CARD-7001"] = PaymentRoutes.Card("CARD-7001", "4111 11XX XXXX 1111", 12, 2030, "Tan Ah Kow", "VISA", "001", "Credit Card")
        backend.payments.cards["CARD-7002"] = PaymentRoutes.Card("CARD-7002", "5555 55XX XXXX 4444", 6, 2031, "Tan Ah Kow", "MASTERCARD", "002", "Credit Card")
        val activity = signInFromLauncher(compose, backend)
        compose.onNodeWithText(app.getString(R.string.accountLabel)).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.accountFragment })
        assertTrue(waitUntil { shown("Payment methods") })
        compose.onNodeWithText("Payment methods").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.managePaymentFragment })
        // Job 70: the cards the rider holds on the server are listed.
        assertTrue(waitUntil { shown("1111") && shown("4444") })
        // the cards' rows are drawn over their swipe label: the number reads, the label lies hidden under the row
        val window = activity.window.decorView
        assertTrue(drawnContrast(compose, window, "4444", substring = true) >= 4.5)
        assertTrue(drawnContrast(compose, window, app.getString(com.ralrivio.payment.R.string.payment_method_not_default_label)) < 1.5)
        assertTrue("the tabs", listOf("Personal", "Business").all { drawnContrast(compose, window, it) >= 4.5 })

        // Job 76: the second card becomes the default at the server, then is removed (the first "Remove" is cancelled).
        compose.onNodeWithText("4444", substring = true).performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.detailPaymentFragment })
        assertTrue(waitUntil { runCatching { compose.onNode(isToggleable()).assertIsEnabled() }.isSuccess })
        val labels = listOf(com.ralrivio.payment.R.string.payment_card_number, com.ralrivio.payment.R.string.payment_card_status)
        assertTrue("the card's labels", labels.all { drawnContrast(compose, window, app.getString(it)) >= 4.5 })
        compose.onNode(isToggleable()).performClick()
        assertTrue(waitUntil { backend.payments.defaultRef == "CARD-7002" })
        tap(app.getString(com.ralrivio.payment.R.string.U))
        assertTrue(waitUntil { shown(app.getString(com.ralrivio.payment.R.string.cancel)) })
        compose.onNodeWithText(app.getString(com.ralrivio.payment.R.string.cancel)).performClick()
        waitUntil(2_000) { false }
        assertTrue("CARD-7002" in backend.payments.cards)
        tap(app.getString(com.ralrivio.payment.R.string.U))
        assertTrue(waitUntil { shown(app.getString(com.ralrivio.payment.R.string.remove)) })
        compose.onNodeWithText(app.getString(com.ralrivio.payment.R.string.remove)).performClick()
        assertTrue(waitUntil { "CARD-7002" !in backend.payments.cards })
        assertTrue(waitUntil { activity.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("1111") && !shown("4444") })
    }
}
