/*
 * Holds a card XML element's expiration month, expiration year and card type as raw strings.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

@Element(name = "card")
data class ExpressCard @JvmOverloads constructor(
    @field:Element(name = "expiration-month", required = false)
    var expirationMonth: String = "",
    @field:Element(name = "expiration-year", required = false)
    var expirationYear: String = "",
    @field:Element(name = "card-type", required = false)
    var cardType: String = ""
)
