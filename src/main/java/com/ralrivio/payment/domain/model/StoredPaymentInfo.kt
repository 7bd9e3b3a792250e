/*
 * Groups stored credit card and cabcharge counts with a nullable default payment.
 */
package com.ralrivio.payment.domain.model

import com.ralrivio.core.model.taxi.payment.PaymentDomain

data class StoredPaymentInfo(
    val numCreditCards: Int,
    val numCabcharges: Int,
    val defaultPaymentEntity: PaymentDomain?
)
