/*
 * Walks a rider with account security on from the launcher to the account tab's payment methods,
 * then to the card-on-file screen, under Robolectric against a stub backend. The card form is a
 * provider view nested in the window's view tree, found by a recursive search and filled through
 * its text fields. Submitting opens the 3-D Secure page as a started activity. The test reads that
 * page from the backend, takes its return link and hands it back to the activity as a new intent.
 * It then checks the card in three places: the backend, the phone's Room database and the listed
 * screen.
 */
package com.ralrivio.payment.ui.register.cardonfile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.adyen.checkout.card.CardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import java.net.URL
import kotlin.concurrent.thread

/**
 * Job 71 from the launcher: a rider with account security on opens the account tab's "Payment methods", adds a
 * credit card there (a mistyped card number is refused by the form), passes the bank's 3-D Secure page, and the card
 * is held at the local backend, saved on the phone and listed.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * True when any node's text contains the given text; assertExists throws when nothing matches,
     * and runCatching turns that into false.
     */
    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess

    /** Waits with the screen's frames running (its composition reacts to the view model's state and events). */
    private fun settle(timeoutMs: Long = 30_000, condition: () -> Boolean) = waitUntil(timeoutMs) { compose.mainClock.advanceTimeByFrame(); condition() }

    /**
     * Depth-first search: returns this view if it is a CardView, otherwise the first CardView
     * found among a group's children in child order, or null when none exists.
     */
    private fun View.cardForm(): CardView? = this as? CardView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).cardForm() } }

    @Test
    fun aCardIsAddedThroughThreeDSecureAndListed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        backend.payments.methods += PaymentRoutes.Method(3, "Add a credit card", "Visa and Mastercard")
        // The device id is fixed before sign-in so the secure mode flag set next sees the same
        // value across runs.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5c81e07a3b94d2f6")
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("secure_mode_enabled" to true)); activate() }
        val activity = signInFromLauncher(compose, backend, mobile = "92345671")
        compose.onNodeWithText(app.getString(R.string.accountLabel)).performClick()
        assertTrue(waitUntil { shown("Payment methods") })
        compose.onNodeWithText("Payment methods").performClick()
        assertTrue(waitUntil { activity.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(waitUntil { shown("Add a credit card") })
        // Every scrollable container is asked to scroll to the row; containers that do not hold it
        // throw, and runCatching ignores those so the others still get their turn.
        compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
            runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText("Add a credit card")) }
        }
        val y = compose.onNodeWithText("Add a credit card").fetchSemanticsNode().boundsInRoot.center.y
        // Among clickable nodes whose bounds span the label's vertical centre, the one with the
        // smallest area is taken as the row itself rather than an enclosing container.
        val id = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { y in it.boundsInRoot.top..it.boundsInRoot.bottom }.minBy { it.boundsInRoot.width * it.boundsInRoot.height }.id
        compose.onNode(SemanticsMatcher("row $id") { it.id == id }).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(waitUntil { activity.currentDestinationId == R.id.registerCardOnFileFragment })

        // The card form (the provider's CardView) appears; a mistyped number (its check digit wrong) is refused.
        var form: CardView? = null
        // Polls until a shown CardView exists and keeps it in form for the field lookups below.
        assertTrue(settle { activity.window.decorView.cardForm()?.takeIf { it.isShown }?.also { form = it } != null })
        fun field(id: Int) = form!!.findViewById<EditText>(id)
        field(com.adyen.checkout.card.R.id.editText_cardHolder).setText("Lee Wei Ming")
        // Differs from the valid number entered later only in its last digit, so the check digit
        // fails and submit must stay disabled.
        field(com.adyen.checkout.card.R.id.editText_cardNumber).setText("4111111111111112")
        field(com.adyen.checkout.card.R.id.editText_expiryDate).setText("0830")
        field(com.adyen.checkout.card.R.id.editText_securityCode).setText("737")
        val submit = app.getString(com.ralrivio.payment.R.string.register_card_on_file_submit)
        // The condition never holds, so this only runs frames for a fixed time before the disabled
        // check.
        settle(3_000) { false }
        compose.onNodeWithText(submit).assertIsNotEnabled()
        field(com.adyen.checkout.card.R.id.editText_cardNumber).setText("4111111111111111")
        assertTrue(settle { runCatching { compose.onNodeWithText(submit).assertIsEnabled() }.isSuccess })
        // Clears earlier started intents so the next one read is the one submit starts.
        shadowOf(activity).clearNextStartedActivities()
        compose.onNodeWithText(submit).performClick()

        // The bank's 3-D Secure page opens in the browser; the rider authorises there and comes back to the app.
        var page: Intent? = null
        assertTrue(settle { shadowOf(activity).nextStartedActivity?.also { page = it } != null })
        // The started intent's data is the 3-D Secure page address on the stub backend; the first
        // href in its HTML is the link back to the app.
        val html = URL(page!!.data.toString()).readText()
        val back = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // Delivers the return link the way a browser would reopen the app, through the activity's
        // onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(back)))

        // The card is held at the backend and listed.
        assertTrue(settle { backend.payments.cards.values.any { it.maskCardNo.endsWith("1111") } })
        // single also confirms the backend holds exactly one card.
        val card = backend.payments.cards.values.single()
        assertEquals("Lee Wei Ming", card.cardHolderName)
        // ... and saved on the phone, where the deals checkout reads the rider's cards.
        val db = GlobalContext.get().get<ComfortDb>()
        // The DAO is queried on a separate thread joined at once, since Room by default rejects
        // queries on the main thread; the check passes once the stored masked number equals the
        // backend's.
        assertTrue(settle { run { var saved: CreditCardEntity? = null; thread { saved = db.creditCardDao().getCreditCard(card.cardRegRef) }.join(); saved?.maskedCardNo == card.maskCardNo } })
        assertTrue(settle { activity.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(settle { shown("1111") })
    }
}
