/*
 * Holds a card's expiration month, year and type as strings read from optional XML elements; a
 * missing element leaves an empty string.
 */
package com.ralrivio.taxi_data.api.response.payment.masterpass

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
