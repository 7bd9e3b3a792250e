/*
 * Maps an account-holder XML element with optional email and phone strings and a nested Address,
 * which stays null when absent.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

@Element(name = "account-holder")
data class AccountHolder (

    @field:Element(name = "email", required = false)
    var email : String = "",

    @field:Element(name = "phone", required = false)
    var phone : String = "",

    @field:Element(name = "address", required = false)
    var address : Address? = null

)
