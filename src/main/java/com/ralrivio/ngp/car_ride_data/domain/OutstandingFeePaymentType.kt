/*
 * Turns a payment type, given as text or as a PaymentDomain, into BUSINESS or PERSONAL, with
 * PERSONAL as the fallback.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isBusinessPayment

enum class OutstandingFeePaymentType{
    BUSINESS,
    PERSONAL;

    companion object {
        /**
         * Matches names case-insensitively, so "Business" gives BUSINESS, and any unmatched text
         * gives PERSONAL.
         */
        fun of(paymentType: String) =
            OutstandingFeePaymentType.entries.find { it.name.lowercase() == paymentType.lowercase() } ?: PERSONAL

        fun of(paymentType: PaymentDomain) = if (paymentType.isBusinessPayment()) BUSINESS else PERSONAL
    }
}
