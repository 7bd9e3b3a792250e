/*
 * Seeds two fees, a payment method and a card in the stub backend, turns on two remote-config
 * flags, signs in through the launcher, and adds the card to the local payment repository. It then
 * goes from the home's fee bar to the checkout and checks text, line counts, overflow and drawn
 * contrast. It picks the card in manage payment, pays, and checks both the receipt screen and the
 * payment the backend recorded. Each helper polls by moving the compose clock one frame per try.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.touch
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.OutstandingFeeRoutes
import stubs.backend.PaymentRoutes

/**
 * Job 58 (pay outstanding fees and get the receipt), from the launcher: signed in through the app's screens, the home's
 * outstanding-fee bar (the fees the backend holds as owed) opens their checkout; pay stays shut until a payment is
 * chosen; each fee shows why and when it was charged and its amount on one line; the rider's card, chosen in manage
 * payment, pays them at the backend and the screen shows the receipt with the payment's date and method, on one line.
 * The bar's amount line reads on its red; each fee's status badge and the method's title show their words whole.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OutstandingFeeLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Also stops Koin and clears the default exception handler, so neither carries into later
        // tests.
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * The fragment currently shown by the nav host, used to see which screen is open.
     */
    private fun MainActivity.screen() = navHost().childFragmentManager.primaryNavigationFragment

    /**
     * Counts matching nodes instead of asserting, so a missing node gives false rather than an
     * exception.
     */
    private fun shows(text: String) = waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** [text] shown, the screen's list scrolled to it. */
    private fun seen(text: String) = waitUntil {
        // Advances one frame so pending layout and navigation can settle.
        compose.mainClock.advanceTimeByFrame()
        // Wrapped because there may not yet be a scrollable node, or one holding the text.
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The number of lines [text] is laid out in. */
    private fun lines(text: String) = layout(text).lineCount

    /** [text] laid out whole: none of its words left off past its last line. */
    private fun whole(text: String) = !layout(text).didOverflowHeight

    /**
     * Takes the first node whose text matches and runs its GetTextLayoutResult action, which fills
     * the list. single() then expects exactly one layout.
     */
    private fun layout(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().first().let { node ->
        mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
    }

    @Test
    fun theHomesFeeBarPaysTheOwedFeesWithTheRidersCard() {
        FirebaseRemoteConfig.getInstance().run {
            // The values only take effect once activate() is called.
            setValuesForTest(mapOf("ride_cancellation_enabled" to true, "outstanding_banner_enabled" to true)); activate()
        }
        val charged = Instant.parse("2026-12-15T01:05:00Z")
        // Fee A is 4.0 and has remarks and a creation time; fee B, 3.5, has neither. Together they
        // make the 7.5 checked at the end.
        backend.outstandingFees.fees["FEE-58A"] = OutstandingFeeRoutes.Fee("FEE-58A", "CANCELLATION", 4.0, "REF-58A",
            remarks = "Cancelled after the driver arrived", createdAt = charged)
        backend.outstandingFees.fees["FEE-58B"] = OutstandingFeeRoutes.Fee("FEE-58B", "NO_SHOW", 3.5, "REF-58B")
        backend.payments.methods += PaymentRoutes.Method(3, "Credit card", "Visa, Mastercard")
        backend.payments.cards["CARD-58"] = PaymentRoutes.Card("CARD-58", "411111******5858", 12, 2031, "TAN", "VISA", "1", "CREDIT CARD")
        // Fees, method and card are seeded before sign-in, so the backend already holds them when
        // the app first asks.
        val main = signInFromLauncher(compose, backend, mobile = "91230058")
        runBlocking {
            // The card is stored locally with a bank name and the last four digits 5858, which
            // manage payment is expected to show as "DBS 5858".
            GlobalContext.get().get<PaymentRepository>().addOrUpdatePaymentLocally(CreditCardDomain(cardRegRef = "CARD-58",
                maskedCardNo = "411111******5858", expMonth = "12", expYear = "2031", cardType = "VISA", bankName = "DBS"), false)
        }

        val bar = main.getString(R.string.outstanding_fee_due_title)
        assertTrue("the outstanding-fee bar", shows(bar))
        // the bar's amount line reads on the bar's red
        val owed = main.getString(R.string.outstanding_fee_due_message_x, "").trim()
        // Gives drawing up to 5 s to reach a contrast of at least 4.5:1 between the text and its
        // background.
        assertTrue("the bar's amount line", waitUntil(5_000) { drawnContrast(compose, main.window.decorView, owed, substring = true) >= 4.5 })
        touch(main, compose.onNodeWithText(bar))
        assertTrue(waitUntil { main.screen() is OutstandingFeeCheckoutFragment })
        // This text shows only while no payment is chosen. Its disappearance at the "a card
        // chosen" check marks the card as chosen.
        val total = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.outstanding_fee_select_payment)
        assertTrue("the checkout", shows(total))
        // the fee's reason and the time it was charged (the phone's time zone)
        val chargedAt = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.getDefault()).withZone(ZoneId.systemDefault()).format(charged)
        assertTrue("the fee's reason and date", seen("Cancelled after the driver arrived") && seen(chargedAt))
        assertTrue(seen("$4.00") && seen("$3.50"))
        // Each amount must fit on one line.
        assertEquals(listOf(1, 1), listOf(lines("$4.00"), lines("$3.50")))
        val unpaid = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.outstanding_fee_payment_display_status_unpaid)
        assertTrue("the fees' unpaid badges", seen(unpaid) && whole(unpaid))
        assertTrue("the unpaid badge reads", drawnContrast(compose, main.window.decorView, unpaid) >= 4.5)

        // Before a payment is chosen, pay is shut and nothing is paid.
        val pay = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.test_id_outstanding_fee_btn_bottom_positive)
        compose.onNodeWithTag(pay, useUnmergedTree = true).assertIsNotEnabled()
        // With pay disabled, the backend must not have recorded any payment yet.
        assertTrue(backend.outstandingFees.payments.isEmpty())

        // Tapping the select-payment text opens manage payment.
        compose.onNodeWithText(total).performClick()
        assertTrue(waitUntil { main.currentDestinationId == R.id.managePaymentFragment })
        assertTrue(shows("DBS 5858"))
        // Choosing the card must return to the checkout.
        compose.onNodeWithText("DBS 5858").performClick()
        assertTrue(waitUntil { main.screen() is OutstandingFeeCheckoutFragment })
        assertTrue("a card chosen", waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(total).fetchSemanticsNodes().isEmpty() })
        // Pay must be both displayed and enabled once a card is chosen.
        assertTrue("pay open", waitUntil {
            compose.mainClock.advanceTimeByFrame()
            runCatching { compose.onNodeWithTag(pay, useUnmergedTree = true).assertIsDisplayed().assertIsEnabled() }.isSuccess
        })
        compose.onNodeWithTag(pay, useUnmergedTree = true).performClick()

        // The receipt screen is recognised by its back-to-shopfront button.
        assertTrue("the receipt", shows(main.getString(com.ralrivio.ngp.car_ride_ui.R.string.button_text_back_to_shopfront)))
        // Today's date in the device's zone, as the receipt's payment date.
        val paidOn = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()).withZone(ZoneId.systemDefault()).format(Instant.now())
        assertTrue("the receipt's payment date", seen(main.getString(com.ralrivio.ngp.car_ride_ui.R.string.outstanding_fee_payment_date_title)) && seen(paidOn))
        val method = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.credit_card_lbl)
        assertTrue("the receipt's payment method", seen(method) && lines(method) == 1)
        val paidBadge = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.outstanding_fee_payment_display_status_paid)
        val methodTitle = main.getString(com.ralrivio.ngp.car_ride_ui.R.string.outstanding_fee_payment_method_title)
        assertTrue("the fees' paid badges and the method's title", seen(paidBadge) && whole(paidBadge) && seen(methodTitle) && whole(methodTitle))
        assertTrue("the paid badge reads", drawnContrast(compose, main.window.decorView, paidBadge) >= 4.5)
        // single() requires exactly one payment to have been recorded.
        val paid = backend.outstandingFees.payments.values.single()
        assertEquals("CARD-58", paid.get("cardRegRef").asString)
        // 4.0 + 3.5 = 7.5, compared within 0.001.
        assertEquals(7.5, paid.get("amount").asDouble, 0.001)
        assertEquals(PaymentMode.CreditCard.code, paid.get("paymentMode").asInt)
        // Every seeded fee must now record what paid it.
        assertTrue(backend.outstandingFees.fees.values.all { it.paidBy != null })
    }
}
