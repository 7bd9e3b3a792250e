/*
 * Maps an address XML element, nested inside AccountHolder, into five optional string fields.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

/**
 * Any missing child element leaves its field as an empty string rather than null.
 */
@Element(name = "address")
data class Address (

    @field:Element(name = "street1", required = false)
    var street1 : String = "",

    @field:Element(name = "street2", required = false)
    var street2 : String = "",

    @field:Element(name = "city", required = false)
    var city : String = "",

    @field:Element(name = "country", required = false)
    var country : String = "",

    @field:Element(name = "postal-code", required = false)
    var postalCode : String = ""

)
