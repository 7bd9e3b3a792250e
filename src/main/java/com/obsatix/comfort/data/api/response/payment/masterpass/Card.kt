/*
 * Holds one card from a Masterpass XML response, with its nested billing address parsed as a
 * BillingAddress. Missing elements keep their defaults: "" for text, false for selectedAsDefault,
 * and null for billingAddress, which readers must null-check.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element

@Element(name = "Card")
data class Card @JvmOverloads constructor(
    @field:Element(name="BrandId",required = false)
    var brandId:String="",

    @field:Element(name="BrandName",required = false)
    var brandName:String="",

    @field:Element(name="BillingAddress",required = false)
    var billingAddress:BillingAddress?=null,

    @field:Element(name="CardHolderName",required = false)
    var cardHolderName:String="",

    @field:Element(name="ExpiryMonth",required = false)
    var expiryMonth:String="",

    @field:Element(name="ExpiryYear",required = false)
    var expiryYear:String="",

    @field:Element(name="CardId",required = false)
    var cardId:String="",

    @field:Element(name="CardAlias",required = false)
    var cardAlias:String="",

    @field:Element(name="LastFour",required = false)
    var lastFour:String="",

    @field:Element(name="SelectedAsDefault",required = false)
    var selectedAsDefault:Boolean=false,

)
