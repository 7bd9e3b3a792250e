/*
 * Maps a payment XML document, apparently a Masterpass authorization reply going by the package,
 * onto a Kotlin data class using the Simple XML framework. The parser reads the root element,
 * matches each child element by its hyphenated name and writes the value into the annotated
 * backing field. Nested objects and lists are built by their own mapped response classes. Callers
 * read the filled instance; nothing else here holds state or needs a call order.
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
 * Because strict is false, unknown elements are skipped instead of failing the parse. Because
 * every element has required set to false, a missing element leaves its default: empty string,
 * empty mutable list or null object. For example, a reply without a card element parses with card
 * as null. Since every parameter has a default, a no-argument constructor exists for the parser to
 * instantiate.
 */
@Root(name = "payment", strict = false)
data class AuthorizationResponse @JvmOverloads constructor(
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
    @field:Element(name = "completion-time-stamp", required = false)
    var completionTimeStamp: String = "",
    @field:ElementList(name = "statuses", required = false)
    var statuses: MutableList<StatusResponse> = mutableListOf(),
    @field:Element(name = "requested-amount", required = false)
    var requestAmount: String = "",
    @field:Element(name = "parent-transaction-id", required = false)
    var parentTransactionId: String = "",
    @field:Element(name = "group-transaction-id", required = false)
    var groupTransactionId: String = "",
    @field:Element(name = "account-holder", required = false)
    var accountHolder: AccountHolder? = null,
    @field:Element(name = "card", required = false)
    var card: ExpressCard? = null,
    @field:Element(name = "card-token", required = false)
    var cardToken: CardToken? = null,
    @field:ElementList(name = "custom-fields", required = false)
    var customFields: MutableList<CustomFieldResponse> = mutableListOf(),
    @field:ElementList(name = "payment-methods", required = false)
    var paymentMethods: MutableList<PaymentMethodResponse> = mutableListOf(),
    @field:Element(name = "processing-redirect-url", required = false)
    var processingRedirectUrl: String = "",
    @field:Element(name = "cancel-redirect-url", required = false)
    var cancelRedirectUrl: String = "",
    @field:Element(name = "fail-redirect-url", required = false)
    var failRedirectUrl: String = "",
    @field:Element(name = "success-redirect-url", required = false)
    var successRedirectUrl: String = "",
    @field:Element(name = "wallet", required = false)
    var wallet: WalletResponse? = null,
    @field:Element(name = "provider-transaction-reference-id", required = false)
    var providerTrxRefId: String = ""
)
