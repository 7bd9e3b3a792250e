package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.card.CardResponse
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both parts are nullable, so callers must handle a response carrying only an order, only a
 * transaction, or neither.
 */
@bg5(generateAdapter = true)
data class CartPaymentResponse(
    @xf5(name = "order") val order: Order?,
    @xf5(name = "transaction") val transaction: Transaction?
) {

    /**
     * The items, taxes and remarks lists may be null, and so may their entries. Taxes and remarks
     * are untyped, so callers must check each element's type before use.
     */
    @bg5(generateAdapter = true)
    data class Order(
        @xf5(name = "_id") val id: String?,
        @xf5(name = "userId") val userId: String?,
        @xf5(name = "orderNo") val orderNo: String?,
        @xf5(name = "items") val items: List<Item>?,
        @xf5(name = "status") val status: String?,
        @xf5(name = "taxes") val taxes: List<Any?>?,
        @xf5(name = "subTotal") val subTotal: Double?,
        @xf5(name = "total") val total: Double?,
        @xf5(name = "earnPoints") val earnPoints: Int?,
        @xf5(name = "meta") val meta: Meta?,
        @xf5(name = "checkNotified") val checkNotified: Boolean?,
        @xf5(name = "payment") val payment: Payment?,
        @xf5(name = "remarks") val remarks: List<Any?>?,
        @xf5(name = "createdAt") val createdAt: String?,
        @xf5(name = "updatedAt") val updatedAt: String?
    ) {

        @bg5(generateAdapter = true)
        data class Item(
            @xf5(name = "deal") val deal: DealDetailResponse?,
            @xf5(name = "fulfillmentIds") val fulfillmentIds: List<Any?>?,
            @xf5(name = "quantity") val quantity: Int?,
            @xf5(name = "_id") val id: String?
        )

        @bg5(generateAdapter = true)
        data class Meta(
            @xf5(name = "taxiId") val taxiId: Int?,
            @xf5(name = "paxName") val paxName: String?,
            @xf5(name = "salutation") val salutation: String?,
            @xf5(name = "email") val email: String?
        )

        @bg5(generateAdapter = true)
        data class Payment(
            @xf5(name = "status") val status: String?,
            @xf5(name = "pspReference") val pspReference: String?,
            @xf5(name = "lastPaymentAt") val lastPaymentAt: String?,
            @xf5(name = "trackingId") val trackingId: String?,
            @xf5(name = "card") val card: CardResponse?
        )
    }

    /**
     * Transaction repeats trackingId, pspReference, card, status and userId from Order.Payment and
     * Order. Nothing here requires the two copies to match.
     */
    @bg5(generateAdapter = true)
    data class Transaction(
        @xf5(name = "_id") val id: String?,
        @xf5(name = "trackingId") val trackingId: String?,
        @xf5(name = "adyenResponses") val adyenResponses: List<AdyenResponse?>?,
        @xf5(name = "amount") val amount: Amount?,
        @xf5(name = "card") val card: CardResponse?,
        @xf5(name = "createdAt") val createdAt: String?,
        @xf5(name = "merchantAccount") val merchantAccount: String?,
        @xf5(name = "pspReference") val pspReference: String?,
        @xf5(name = "status") val status: String?,
        @xf5(name = "updatedAt") val updatedAt: String?,
        @xf5(name = "userId") val userId: String?
    ) {

        /**
         * Unlike the other classes, every field here defaults to null, so instances can be built
         * in code with no arguments.
         */
        @bg5(generateAdapter = true)
        data class AdyenResponse(
            @xf5(name = "resultCode") val resultCode: String? = null,
            @xf5(name = "action") val action: Action? = null
        ) {
            @bg5(generateAdapter = true)
            data class Action(
                @xf5(name = "paymentMethodType") val paymentMethodType: String? = null,
                @xf5(name = "url") val url: String? = null,
                @xf5(name = "data") val data: Data? = null,
                @xf5(name = "method") val method: String? = null,
                @xf5(name = "type") val type: String? = null
            ) {
                /**
                 * The property names are lower camel case, while the annotated names keep the
                 * exact keys "MD" and "PaReq".
                 */
                @bg5(generateAdapter = true)
                data class Data(
                    @xf5(name = "MD") val mD: String? = null,
                    @xf5(name = "PaReq") val paReq: String? = null
                )
            }
        }

        /**
         * value is a Double. It carries no stated unit or scale beyond the currency code beside
         * it.
         */
        @bg5(generateAdapter = true)
        data class Amount(
            @xf5(name = "currency") val currency: String?,
            @xf5(name = "value") val value: Double?
        )


    }
}
