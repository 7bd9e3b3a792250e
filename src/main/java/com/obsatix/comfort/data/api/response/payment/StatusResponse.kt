/*
 * Simple XML maps the description and code attributes of a status element, keeping code as a
 * String.
 */
package com.obsatix.comfort.data.api.response.payment

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * Both attributes are optional, and the all-default constructor that JvmOverloads generates takes
 * no arguments.
 */
@Element(name = "status")
data class StatusResponse @JvmOverloads constructor(
    @field:Attribute(name = "description", required = false)
    var description: String = "",

    @field:Attribute(name = "code", required = false)
    var code: String = ""
)
