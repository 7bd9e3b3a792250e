/*
 * Holds a card token's id and masked account number, mapped from optional XML elements that
 * default to empty strings.
 */
package com.ralrivio.taxi_data.api.response.payment.masterpass

import org.simpleframework.xml.Element

@Element(name = "card-token")
data class CardToken @JvmOverloads constructor(
    @field:Element(name = "token-id", required = false)
    var tokenId: String = "",
    @field:Element(name = "masked-account-number", required = false)
    var maskedAccountNumber: String = ""
)
