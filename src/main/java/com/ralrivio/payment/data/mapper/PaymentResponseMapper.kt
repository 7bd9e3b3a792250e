/*
 * Turns payment-method records from the server into domain payment objects, and builds the request
 * that synchronizes the stored payment list. The response's payment method code picks which domain
 * type is built. Any code that doesn't resolve to one of the handled modes gives null, so callers
 * of mapToDomain must allow for a missing result. Synchronization goes the other way: it collects
 * card registration references from domain payments and reduces the chosen default to its
 * reference and mode code. The injected Prefs is read only when a Nets method is mapped.
 */
package com.ralrivio.payment.data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.valueString
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.payment_data.data_source.remote.request.DefaultPaymentRequest
import com.ralrivio.ngp.payment_data.data_source.remote.request.SynchronizePaymentsRequest
import com.ralrivio.ngp.payment_data.data_source.remote.response.PaymentResponse

import timber.log.Timber

class PaymentResponseMapper constructor(
    private val prefs: Prefs,
) {

    /**
     * Joins the first and last name with one space and skips null or empty parts. For example,
     * "Ann" and null give "Ann", and two missing names give an empty string, so the result never
     * has a stray space.
     */
    private fun fullName(response: PaymentResponse): String {
        return listOf(response.firstName, response.lastName)
            .filter { !it.isNullOrEmpty() }
            .joinToString(separator = " ")
    }

    /**
     * Gives null when the payment itself is null or has no card registration reference. Otherwise
     * it pairs that reference with the numeric code of its payment mode.
     */
    private fun PaymentDomain?.toPaymentRequest(): DefaultPaymentRequest? {
        return this?.cardRegRef?.let { cardRegRef ->
            DefaultPaymentRequest(cardRegRef, this.paymentMode.code)
        }
    }

    private fun toPaymentDomain(response: PaymentResponse): PaymentDomain? {
        // Any mode not listed in the branches below, including a null result from the lookup,
        // falls to the else branch and maps to null.
        val paymentMode = PaymentMode.fromIntOrNull(response.paymentMethodCode)

        return when (paymentMode) {
            PaymentMode.PayOnboard -> PayOnboardDomain(
                default = response.default.orFalse()
            )

            PaymentMode.Cash -> CashDomain(
                default = response.default.orFalse()
            )

            PaymentMode.GooglePay -> GooglePayDomain(
                default = response.default.orFalse()
            )

            // Only this branch keeps the expiry fields nullable, so a missing year or month stays
            // null instead of becoming an empty string. It also stores the mode's string value
            // alongside the card data.
            PaymentMode.CabCharge -> CabchargeDomain(
                response.cardRegNo.orEmpty(),
                false,
                maskCardNo = response.maskedAccount,
                paymentMode = paymentMode.valueString,
                expYear = response.expirationYear?.toString(),
                expMonth = response.expirationMonth?.toString(),
                cardHolderName = fullName(response),
                cardType = response.cardType,
                cardTypeId = response.cardTypeId,
                deefault = response.default.orFalse(),
                dateAdded = response.createdTime
            )

            // Credit card fields are flattened to non-null strings, so a missing expiry or masked
            // number becomes "". The raw card type text is converted through
            // PaymentMapper.mapCardType before it is stored.
            PaymentMode.CreditCard -> CreditCardDomain(
                response.cardRegNo.orEmpty(),
                response.maskedAccount.orEmpty(),
                response.expirationMonth?.toString().orEmpty(),
                response.expirationYear?.toString().orEmpty(),
                fullName(response),
                PaymentMapper.mapCardType(response.cardType.orEmpty()),
                "",
                false,
                deefault = response.default.orFalse(),
                dateAdded = response.createdTime.orEmpty()
            )

            // netsData is read from stored preferences at mapping time, not from the response.
            PaymentMode.Nets -> NetsDomain(
                muid = response.cardRegNo.orEmpty(),
                expiredYear = response.expirationYear?.toString().orEmpty(),
                expiredMonth = response.expirationMonth?.toString().orEmpty(),
                maskedCard = response.maskedAccount.orEmpty(),
                bankName = "",
                netsData = prefs.getNETSData(),
                dateAdded = response.createdTime.orEmpty(),
                default = response.default.orFalse(),
                displayName = response.maskedAccount.orEmpty()
            )

            // The card registration number is carried as the PayLah unit id. The
            // phone number and display name start empty.
            PaymentMode.PayLah -> PayLahDomain(
                phoneNumber = "",
                unitId = response.cardRegNo.orEmpty(),
                dateAdded = response.createdTime.orEmpty(),
                default = response.default.orFalse(),
                displayName = ""
            )

            else -> null
        }
    }

    /**
     * Public entry point for single responses. A null result means the record's mode is not one of
     * those handled in toPaymentDomain.
     */
    fun mapToDomain(response: PaymentResponse): PaymentDomain? {
        return toPaymentDomain(response)
    }

    fun buildSynchronizePaymentsRequest(
        payments: List<PaymentDomain>,
        defaultPayment: PaymentDomain?
    ): SynchronizePaymentsRequest {
        // cardRegRefs leaves out payments whose reference is null, so it can be shorter than
        // payments and is empty for an empty list. A null default, or one without a reference,
        // gives a null defaultPaymentMethod.
        return SynchronizePaymentsRequest(
            cardRegRefs = payments.mapNotNull { it.cardRegRef },
            defaultPaymentMethod = defaultPayment.toPaymentRequest()
        ).also {
            // Logs the whole request, card references included, at debug level.
            Timber.tag("AccountSafetyTag")
                .d("SynchronizePaymentsRequest: $it")
        }
    }
}
