/*
 * Builds server payment responses for several payment modes with one helper and maps them with a
 * mapper backed by real shared preferences under Robolectric. The tests check the typed records
 * the mapper returns, including a value taken from prefs rather than the response. They also check
 * the sync request the mapper builds from mapped records.
 */
package com.ralrivio.payment.data.mapper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.payment_data.data_source.remote.response.PaymentResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment methods the server lists as added become the app's payment records (manage payments). */
@RunWith(RobolectricTestRunner::class)
class PaymentResponseMapperTest {
    /**
     * NETS data is written to prefs before the mapper is made. The response carries no such field,
     * so the NETS record must get it from prefs.
     */
    private val prefs = Prefs(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("payment_mapper_test", Context.MODE_PRIVATE),
        Moshi.Builder().build()
    ).apply { setNETSData("nets-data") }
    private val mapper = PaymentResponseMapper(prefs)

    /**
     * Every response shares the same holder, expiry 7/2030, card type and mask; only mode,
     * reference and default vary. default stays null unless given.
     */
    private fun response(mode: PaymentMode, ref: String?, default: Boolean? = null) = PaymentResponse(
        paymentMethod = mode.name, paymentMethodCode = mode.code, cardRegNo = ref, firstName = "Tan", lastName = "",
        expirationMonth = 7, expirationYear = 2030, cardType = "MC_DEBIT", cardTypeId = "1", default = default,
        maskedAccount = "**** 1234", createdTime = "2026-01-02T03:04:05Z"
    )

    @Test
    fun addedCardsKeepTheirReferenceExpiryAndDefault() {
        val card = mapper.mapToDomain(response(PaymentMode.CreditCard, "CC1", default = true)) as CreditCardDomain
        assertEquals("CC1", card.cardRegRef)
        // Numeric expiry 7 and 2030 must come out as the strings "7" and "2030", and card type
        // MC_DEBIT as "mastercard".
        assertEquals("7" to "2030", card.expMonth to card.expYear)
        assertEquals("mastercard", card.cardType)
        assertEquals("Tan", card.cardHolderName)
        assertTrue(card.isDefault())

        val cabcharge = mapper.mapToDomain(response(PaymentMode.CabCharge, "CAB1")) as CabchargeDomain
        assertEquals("7" to "2030", cabcharge.expMonth to cabcharge.expYear)
        // default was left null here, which must read as not default.
        assertEquals(false, cabcharge.isDefault())
    }

    @Test
    fun netsAndPayLahCarryTheirReferenceWhereTheAppLooksForIt() {
        // For NETS the response's cardRegNo must be reachable as cardRegRef.
        val nets = mapper.mapToDomain(response(PaymentMode.Nets, "MUID1")) as NetsDomain
        assertEquals("MUID1", nets.cardRegRef)
        assertEquals("nets-data", nets.netsData)
        val payLah = mapper.mapToDomain(response(PaymentMode.PayLah, "UNIT1", default = true)) as PayLahDomain
        assertEquals("UNIT1", payLah.cardRegRef)
        assertTrue(payLah.isDefault())
    }

    @Test
    fun syncRequestSendsOnlyReferencedPaymentsAndTheDefault() {
        val card = mapper.mapToDomain(response(PaymentMode.CreditCard, "CC1"))!!
        // Cash is built with a null reference and must be left out of cardRegRefs. When cash is
        // the default, the request carries no default method at all.
        val cash = mapper.mapToDomain(response(PaymentMode.Cash, null))!!
        val request = mapper.buildSynchronizePaymentsRequest(listOf(card, cash), card)
        assertEquals(listOf("CC1"), request.cardRegRefs)
        assertEquals("CC1", request.defaultPaymentMethod?.cardRegRef)
        assertNull(mapper.buildSynchronizePaymentsRequest(listOf(cash), cash).defaultPaymentMethod)
    }
}
