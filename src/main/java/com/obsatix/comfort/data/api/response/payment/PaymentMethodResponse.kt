/*
 * Simple XML maps the url and name attributes of a payment-method element into these properties.
 */
package com.obsatix.comfort.data.api.response.payment

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * With required = false, a missing attribute leaves its empty default, and JvmOverloads supplies a
 * no-argument constructor.
 */
@Element(name ="payment-method")
data class PaymentMethodResponse @JvmOverloads constructor(
    @field:Attribute(name="url", required = false)
    var url: String = "",

    @field:Attribute(name = "name",required = false)
    var name: String = ""
)
