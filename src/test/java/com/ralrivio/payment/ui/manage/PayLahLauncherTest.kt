package com.ralrivio.payment.ui.manage

import android.app.Application
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.main.openLinkFromOutside
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * Job 74 from the launcher: a rider with the bank's wallet app on the phone links PayLah on manage payment (the
 * account tab's "Payment methods"): the app opens an express-checkout link at the backend (ec-init) and sends the
 * rider to the wallet app; the bank's return link (action=checkPayLahEC) before the rider approved finds the link
 * pending (the code's check); approved in the bank's app, the next return stores PayLah as the rider's payment
 * (ec-status "Enabled") and makes it the default, in place of the card held before, at the backend, in the phone's
 * store and on manage payment.
 */
@RunWith(RobolectricTestRunner::class)
class PayLahLauncherTest {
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

    /** Taps the row titled [text] by its smallest clickable part (a method row's is its trailing button). */
    private fun tap(text: String) {
        compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
            runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(text)) }
        }
        val y = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.y
        val id = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { y in it.boundsInRoot.top..it.boundsInRoot.bottom }.minBy { it.boundsInRoot.width * it.boundsInRoot.height }.id
        compose.onNode(SemanticsMatcher("row $id") { it.id == id }).assertIsDisplayed().assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun payLahIsLinkedThroughTheWalletAppAndBecomesTheDefault() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        backend.payments.methods += PaymentRoutes.Method(3, "Credit card", "Visa, Mastercard")
        backend.payments.methods += PaymentRoutes.Method(5, "Link PayLah", "Bank wallet")
        // the rider's card, held before: the default until PayLah is linked
        backend.payments.cards["CARD-74"] = PaymentRoutes.Card("CARD-74", "411111******7474", 12, 2031, "TAN", "VISA", "1", "CREDIT CARD")
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "7c1e55a90b3d2f48")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        // the bank's wallet app is on the phone
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.dbs.dbspaylah" })
        val activity = signInFromLauncher(compose, backend, mobile = "96543210")
        compose.onNodeWithText(app.getString(R.string.accountLabel)).performClick()
        assertTrue(waitUntil { shown("Payment methods") })
        compose.onNodeWithText("Payment methods").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("Link PayLah") })

        tap("Link PayLah")
        assertTrue(waitUntil { backend.paymentMethods.payLahLinks.isNotEmpty() })
        val (ref, link) = backend.paymentMethods.payLahLinks.entries.single().toPair()
        assertTrue(link.mobile, link.mobile.endsWith("96543210"))
        val open = app.getString(com.ralrivio.payment.R.string.paylah_dialog_positive_button)
        assertTrue(waitUntil { shown(app.getString(com.ralrivio.payment.R.string.paylah_dialog_message_installed)) })
        compose.onNodeWithText(open).performClick()
        assertTrue(waitUntil { shadowOf(activity).nextStartedActivity?.data?.toString()?.contains("paylah") == true })

        // back from the wallet app before approving: the link is still pending, nothing is stored
        openLinkFromOutside(activity, "checkPayLahEC")
        assertTrue(waitUntil { shown(app.getString(com.ralrivio.payment.R.string.paylah_pending_title)) })
        assertTrue(ref !in backend.payments.cards)
        compose.onNodeWithText(app.getString(com.ralrivio.payment.R.string.dialog_button_ok)).performClick()
        assertTrue(waitUntil { shown(open) })
        compose.onNodeWithText(open).performClick()
        assertTrue(waitUntil { shadowOf(activity).nextStartedActivity?.data?.toString()?.contains("paylah") == true })

        // approved in the bank's app, the return stores PayLah and makes it the default
        waitUntil(2_000) { false } // a while in the bank's app
        backend.paymentMethods.approve(ref)
        openLinkFromOutside(activity, "checkPayLahEC")
        assertTrue(waitUntil { backend.payments.defaultRef == ref })
        assertEquals("PayLah", backend.payments.cards.getValue(ref).paymentMode)
        // the phone's store follows: PayLah is the default, the card no longer
        val store = GlobalContext.get().get<PaymentRepository>()
        fun stored() = runBlocking { store.getAllPayments() }
        assertTrue(stored().toString(), waitUntil {
            stored().let { all -> all.any { it is PayLahDomain && it.isDefault() } && all.none { it is CreditCardDomain && it.isDefault() } }
        })
        // and so does manage payment: PayLah's row carries the default tag, the card's no longer
        val defaultTag = app.getString(com.ralrivio.payment.R.string.default_tag)
        assertTrue(waitUntil {
            compose.onAllNodes(hasText("Paylah!") and hasText(defaultTag)).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("7474", substring = true) and hasText(defaultTag)).fetchSemanticsNodes().isEmpty()
        })
    }
}
