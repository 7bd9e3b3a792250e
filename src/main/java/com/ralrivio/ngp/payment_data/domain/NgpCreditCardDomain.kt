/*
 * Holds one stored card's expiry, holder, type, reference and masked number as required, non-null
 * strings.
 */
package com.ralrivio.ngp.payment_data.domain

data class NgpCreditCardDomain(
    val expMonth: String,
    val expYear: String,
    val cardHolderName: String,
    val cardType: String,
    val cardRegRef: String,
    val maskCardNo: String,
)
