/*
 * Holds a Contact XML element's name, country, email and phone values, read by Simple XML into
 * mutable string fields.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

/**
 * Each child element is optional, so a missing one leaves its field as the empty-string default.
 */
@Element(name = "Contact")
data class Contact @JvmOverloads constructor(
    @field:Element(name = "FirstName", required = false)
    var firstName: String = "",
    @field:Element(name = "MiddleName", required = false)
    var middleName: String = "",
    @field:Element(name = "LastName", required = false)
    var lastName: String = "",
    @field:Element(name = "Country", required = false)
    var country: String = "",
    @field:Element(name = "EmailAddress", required = false)
    var emailAddress: String = "",
    @field:Element(name = "PhoneNumber", required = false)
    var phoneNumber: String = ""
)
