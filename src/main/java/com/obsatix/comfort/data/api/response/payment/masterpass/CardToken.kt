/*
 * Parses a card token element whose children use lowercase hyphenated names, unlike the other
 * Masterpass classes.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

@Element(name = "card-token")
data class CardToken @JvmOverloads constructor(
    @field:Element(name="token-id",required = false)
    var tokenId:String="",

    @field:Element(name="masked-account-number",required = false)
    var maskedAccountNumber:String="",
)
