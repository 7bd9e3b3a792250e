/*
 * Turns an XML "payment" element from a checkout reply into a Kotlin object using the Simple XML
 * framework. Each property is bound through its backing field to one child element, and every
 * element is optional. With strict = false, unknown elements are skipped, so a partial reply still
 * deserializes. Absent strings stay empty, absent lists stay empty, and the nested card, token and
 * wallet objects stay null. Callers then read the fields directly.
 */
package com.obsatix.comfort.data.api.response.payment.masterpass

import com.obsatix.comfort.data.api.response.payment.CustomFieldResponse
import com.obsatix.comfort.data.api.response.payment.PaymentMethodResponse
import com.obsatix.comfort.data.api.response.payment.StatusResponse
import com.obsatix.comfort.data.api.response.payment.WalletResponse

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "payment", strict = false)
data class ExpressCheckoutResponse @JvmOverloads constructor(
    @field:Element(name = "merchant-account-id", required = false)
    var merchantAccountId: String = "",

    @field:Element(name = "transaction-id", required = false)
    var transactionId: String = "",

    @field:Element(name = "request-id", required = false)
    var requestId: String = "",

    @field:Element(name = "transaction-type", required = false)
    var transactionType: String = "",

    @field:Element(name = "transaction-state", required = false)
    var transactionState: String = "",

    @field:ElementList(name = "statuses", required = false)
    var statuses: List<StatusResponse> = mutableListOf(),

    @field:Element(name = "requested-amount", required = false)
    var requestAmount: String = "",

    @field:Element(name = "parent-transaction-id", required = false)
    var parentTransactionId: String = "",

    @field:Element(name = "group-transaction-id", required = false)
    var groupTransactionId: String = "",

    @field:Element(name = "card", required = false)
    var card: ExpressCard? = null,

    @field:Element(name = "card-token", required = false)
    var cardToken: CardToken? = null,

    @field:ElementList(name = "custom-fields", required = false)
    var customFields: List<CustomFieldResponse> = mutableListOf(),

    @field:ElementList(name = "payment-methods", required = false)
    var paymentMethods: List<PaymentMethodResponse> = mutableListOf(),

    @field:Element(name = "redirect-url", required = false)
    var redirectUrl: String = "",

    @field:Element(name = "wallet", required = false)
    var wallet: WalletResponse? = null,

    @field:Element(name = "request-type", required = false)
    var requestType: String = "",

    @field:Element(name = "customer-id", required = false)
    var customerId: String = ""
)
