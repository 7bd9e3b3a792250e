/*
 * Maps a billing address element of a Masterpass XML response onto a data class through Simple XML
 * annotations. Each element is optional, so a missing child leaves its field at "" rather than
 * failing the parse.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

@Element(name = "BillingAddress")
data class BillingAddress @JvmOverloads constructor(
    @field:Element(name="City",required = false)
    var city:String="",

    @field:Element(name="Country",required = false)
    var country:String="",

    @field:Element(name="CountrySubdivision",required = false)
    var countrySubdivision:String="",

    @field:Element(name="Line1",required = false)
    var line1:String="",

    @field:Element(name="Line2",required = false)
    var line2:String="",

    @field:Element(name="Line3",required = false)
    var line3:String="",

    @field:Element(name="PostalCode",required = false)
    var postalCode:String="",

    @field:Element(name="RecipientName",required = false)
    var recipientName:String="",

    @field:Element(name="RecipientPhoneNumber",required = false)
    var recipientPhoneNumber:String="",

    @field:Element(name="AddressId",required = false)
    var addressId:String="",

    )
