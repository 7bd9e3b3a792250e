/*
 * Maps an XML payment document with root element "payment" onto a mutable Kotlin data class
 * through Simple XML annotations. Scalar values stay as raw strings, so amounts and timestamps are
 * not parsed here, and the nested lists and the wallet use other response types.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import com.obsatix.comfort.data.api.response.payment.CustomFieldResponse
import com.obsatix.comfort.data.api.response.payment.PaymentMethodResponse
import com.obsatix.comfort.data.api.response.payment.StatusResponse
import com.obsatix.comfort.data.api.response.payment.WalletResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Because strict is false, unknown elements are skipped rather than failing the parse. Each
 * element is optional, so an absent one keeps its default: an empty string, an empty mutable list,
 * or a null wallet. Since every parameter has a default, a no-argument constructor exists, and the
 * field-targeted annotations bind the parser to the backing fields of these var properties.
 */
@Root(name = "payment", strict = false)
data class PairResponse @JvmOverloads constructor(
    @field:Element(name="group-transaction-id", required=false)
    var groupTransactionId :String = "",

    @field:Element(name="redirect-url", required=false)
    var redirectUrl : String = "",

    @field:Element(name="request-id", required=false)
    var requestId : String = "",

    @field:Element(name="merchant-account-id", required=false)
    var merchantAccountId : String = "",

    @field:Element(name="transaction-id", required=false)
    var transactionId : String = "",

    @field:Element(name="completion-time-stamp", required=false)
    var completionTimeStamp : String = "",

    @field:Element(name="transaction-state", required=false)
    var transactionState : String = "",

    @field:Element(name="request-type", required=false)
    var requestType : String = "",

    @field:Element(name="customer-id", required=false)
    var customerId : String = "",

    @field:Element(name="requested-amount", required=false)
    var requestedAmount : String = "",

    @field:Element(name="transaction-type", required=false)
    var transactionType : String = "",

    @field:ElementList(name="payment-methods", required=false)
    var paymentMethods : MutableList<PaymentMethodResponse> = mutableListOf(),

    @field:ElementList(name="statuses", required=false)
    var statuses : MutableList<StatusResponse> = mutableListOf(),

    @field:ElementList(name="custom-fields", required=false)
    var customFields : MutableList<CustomFieldResponse> = mutableListOf(),

    @field:Element(name="wallet", required=false)
    var wallet : WalletResponse? = null,
)
