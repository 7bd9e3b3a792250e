/*
 * Simple XML model of a custom-field element; both attributes are optional and default to empty
 * strings when absent.
 */
package com.ralrivio.taxi_data.api.response.payment

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

@Element(name = "custom-field")
data class CustomFieldResponse @JvmOverloads constructor(
    @field: Attribute(name = "field-name", required = false)
    var fieldName: String = "",
    @field: Attribute(name = "field-value", required = false)
    var fieldValue: String = ""
)
