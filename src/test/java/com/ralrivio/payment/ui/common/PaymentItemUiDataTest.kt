/*
 * Checks what toPaymentItemUiData produces for an expired default card, for cash and for
 * pay-onboard: the title, subtitle resource, subtitle colour and default flag.
 */
package com.ralrivio.payment.ui.common

import com.ralrivio.core.compose.theme.CdgTertiaryRed
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.payment.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rows of the payment lists: which title, subtitle, colour and default tag each payment method gets. */
class PaymentItemUiDataTest {

    @Test
    fun anExpiredDefaultCardShowsTheRedExpiredLabelAndTheDefaultTag() {
        // An expiry of month 01 in 2020 is in the past, so the card gets the expired subtitle in
        // red, while its title joins the bank name with the last four digits, giving "DBS 1111".
        val row = CreditCardDomain(maskedCardNo = "411111******1111", expMonth = "01", expYear = "2020",
            bankName = "DBS", deefault = true).toPaymentItemUiData()
        assertTrue(row.isDefault)
        assertEquals(R.string.payment_expired, row.subtitleResource)
        assertEquals(CdgTertiaryRed, row.subtitleColor)
        assertEquals("DBS 1111", row.title)
    }

    @Test
    fun cashAndPayOnboardTakeTheirFixedTitlesAndDescriptions() {
        // Cash gets a plain string title, and its subtitle has no colour set.
        val cash = CashDomain().toPaymentItemUiData()
        assertEquals("Cash", cash.title)
        assertEquals(R.string.payment_cash_description, cash.subtitleResource)
        assertNull(cash.subtitleColor)

        // Pay-onboard carries its title as a resource, so the string title stays null.
        val onboard = PayOnboardDomain().toPaymentItemUiData()
        assertNull(onboard.title)
        assertEquals(R.string.payment_pay_onboard, onboard.titleResource)
        assertEquals(R.string.payment_pay_onboard_description, onboard.subtitleResource)
    }
}
