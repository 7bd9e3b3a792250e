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

/**
 * Maps payment records between remote payment responses and domain objects. prefs supplies the
 * NETS flash flag, which the response does not carry.
 */
class PaymentResponseMapper constructor(
    private val prefs: Prefs,
) {

    /**
     * Empty parts are dropped along with their separator. For example, "A" and "B" give "A B", "A"
     * and "" give "A", and two empty parts give "".
     */
    private fun fullName(response: PaymentResponse): String {
        return listOf(response.firstName, response.lastName)
            .filter { it.isNotEmpty() }
            .joinToString(separator = " ")
    }

    /**
     * Gives null when the receiver is null or has no cardRegRef, so that default is sent as no
     * default entry.
     */
    private fun PaymentDomain?.toPaymentRequest(): DefaultPaymentRequest? {
        return this?.cardRegRef?.let { cardRegRef ->
            DefaultPaymentRequest(cardRegRef, this.paymentMode.code)
        }
    }

    private fun toPaymentDomain(response: PaymentResponse): PaymentDomain? {
        // A code with no matching PaymentMode gives null here and ends in the else branch.
        val paymentMode = PaymentMode.fromIntOrNull(response.paymentMethodCode)

        // Any mode not listed below maps to null, so callers must expect dropped records. A
        // missing default flag reads as false in every branch.
        return when (paymentMode) {
            PaymentMode.PayOnboard -> PayOnboardDomain(
                isDefault = response.default.orFalse()
            )

            PaymentMode.Cash -> CashDomain(
                isDefault = response.default.orFalse()
            )

            PaymentMode.GooglePay -> GooglePayDomain(
                isDefault = response.default.orFalse()
            )

            // Unlike the other card branches, Cabcharge keeps the masked account, expiry and
            // created time nullable instead of defaulting them to "".
            PaymentMode.CabCharge -> CabchargeDomain(
                response.cardRegNo.orEmpty(),
                false,
                maskAccount = response.maskedAccount,
                paymentType = paymentMode.valueString,
                expirationYear = response.expirationYear?.toString(),
                expirationMonth = response.expirationMonth?.toString(),
                cardHolderName = fullName(response),
                cardType = response.cardType,
                cardTypeId = response.cardTypeId,
                isDefault = response.default.orFalse(),
                createdTime = response.createdTime
            )

            PaymentMode.CreditCard -> CreditCardDomain(
                response.cardRegNo.orEmpty(),
                response.maskedAccount.orEmpty(),
                response.expirationMonth?.toString().orEmpty(),
                response.expirationYear?.toString().orEmpty(),
                fullName(response),
                PaymentMapper.mapCardType(response.cardType.orEmpty()),
                "",
                false,
                isDefault = response.default.orFalse(),
                createdTime = response.createdTime.orEmpty()
            )

            // flashFlag is read from stored preferences at mapping time, not from the response.
            PaymentMode.Nets -> NetsDomain(
                cardRegRef = response.cardRegNo.orEmpty(),
                expirationYear = response.expirationYear?.toString().orEmpty(),
                expirationMonth = response.expirationMonth?.toString().orEmpty(),
                maskAccount = response.maskedAccount.orEmpty(),
                cardHolderName = "",
                flashFlag = prefs.NETSData,
                createdTime = response.createdTime.orEmpty(),
                isDefault = response.default.orFalse(),
                cardType = response.maskedAccount.orEmpty()
            )

            // The card registration number is carried as the PayLah contract short id. The
            // contract code and detail start empty.
            PaymentMode.PayLah -> PayLahDomain(
                contractCode = "",
                contractShortId = response.cardRegNo.orEmpty(),
                createdTime = response.createdTime.orEmpty(),
                isDefault = response.default.orFalse(),
                contractShortIdDetail = ""
            )

            else -> null
        }
    }

    /**
     * Null means the method code is not one of the mapped modes.
     */
    fun mapToDomain(response: PaymentResponse): PaymentDomain? {
        return toPaymentDomain(response)
    }

    fun buildSynchronizePaymentsRequest(
        payments: List<PaymentDomain>,
        defaultPayment: PaymentDomain?
    ): SynchronizePaymentsRequest {
        // Payments without a cardRegRef are left out of cardRefs. A null or reference-less default
        // gives a null default entry.
        return SynchronizePaymentsRequest(
            cardRefs = payments.mapNotNull { it.cardRegRef },
            synchronizePaymentsRequest = defaultPayment.toPaymentRequest()
        ).also {
            // Logs the whole request, card references included, at assert level.
            Timber.tag("AccountSafetyTag")
                .a("SynchronizePaymentsRequest: $it")
        }
    }
}
