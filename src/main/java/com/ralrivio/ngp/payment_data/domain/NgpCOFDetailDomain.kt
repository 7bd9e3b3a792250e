/*
 * Pairs an NgpCreditCardDomain with a JSON string in adyenActionJsonString.
 */
package com.ralrivio.ngp.payment_data.domain

data class NgpCOFDetailDomain (
    val creditCard: NgpCreditCardDomain,
    val adyenActionJsonString: String
)
