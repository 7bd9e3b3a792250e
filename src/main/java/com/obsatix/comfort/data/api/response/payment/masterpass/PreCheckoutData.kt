/*
 * Maps a PrecheckoutData XML element, read with Simple XML, into the consumer's saved cards, an
 * optional contact, saved shipping addresses and three wallet and transaction identifier strings.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Unknown child elements are skipped because strict is false, and every member is optional, so an
 * element missing from the XML leaves that property at its constructor default: an empty list, a
 * null contact or the default string.
 */
@Root(name = "PrecheckoutData", strict = false)
data class PreCheckoutData @JvmOverloads constructor(
    @field:ElementList(name = "Cards", required = false)
    var cards: MutableList<Card> = mutableListOf(),

    @field:Element(name = "Contact", required = false)
    var contact: Contact? = null,

    @field:ElementList(name = "ShippingAddresses", required = false)
    var shippingAddresses: MutableList<ShippingAddress> = mutableListOf(),

    @field:Element(name = "WalletName", required = false)
    var walletName: String = "",

    @field:Element(name = "PrecheckoutTransactionId", required = false)
    var precheckoutTransactionId: String = "",

    @field:Element(name = "ConsumerWalletId", required = false)
    var consumerWalletId: String = ""
)
