/*
 * Maps a wallet XML element through Simple XML field annotations; every child is optional, so a
 * missing one keeps its default empty string, and only walletData and type may also hold null.
 */
package com.obsatix.comfort.data.api.response.payment

import org.simpleframework.xml.Element

/**
 * All parameters have defaults, so Kotlin also emits a no-argument constructor alongside the full
 * one.
 */
@Element(name = "wallet")
data class WalletResponse(
    @field:Element(name = "account-id", required = false)
    var accountId: String = "",
    @field:Element(name = "card-id", required = false)
    var cardId: String = "",
    @field:Element(name = "address-id", required = false)
    var addressId: String = "",
    @field:Element(name = "provider-transaction-id", required = false)
    var providerTransactionId: String = "",
    @field:Element(name = "merchant-id", required = false)
    var merchantId: String = "",
    @field:Element(name = "pair-token", required = false)
    var pairToken: String = "",
    @field:Element(name = "provider-ref", required = false)
    var providerRef: String = "",
    @field:Element(name = "wallet-data", required = false)
    var walletData: String? = "",
    @field:Element(name = "type", required = false)
    var type: String? = ""
) {

}
