/*
 * Models the JSON reply to a cart payment as an order plus the transaction that paid for it, and
 * Moshi decodes it through generated adapters. The nesting of the types matches the nesting of the
 * JSON objects. Every property is nullable, so JSON nulls decode without error and callers must
 * null-check each level. Order.Payment and Transaction each carry their own CardResponse, so card
 * data can come from either branch.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.card.CardResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Both halves are nullable, so a reply with only an order or only a transaction still decodes,
 * leaving the other as null.
 */
@JsonClass(generateAdapter = true)
data class CartPaymentResponse(
    @Json(name = "order") val order: Order?,
    @Json(name = "transaction") val transaction: Transaction?
) {

    /**
     * The taxes and remarks elements are typed Any?, so Moshi gives back its generic forms: maps,
     * lists, strings, Double or Boolean. A JSON tax of 5 therefore arrives as 5.0, and callers
     * must cast it.
     */
    @JsonClass(generateAdapter = true)
    data class Order(
        @Json(name = "_id") val id: String?,
        @Json(name = "userId") val userId: String?,
        @Json(name = "orderNo") val orderNo: String?,
        @Json(name = "items") val items: List<Item>?,
        @Json(name = "status") val status: String?,
        @Json(name = "taxes") val taxes: List<Any?>?,
        @Json(name = "subTotal") val subTotal: Double?,
        @Json(name = "total") val total: Double?,
        @Json(name = "earnPoints") val earnPoints: Int?,
        @Json(name = "meta") val meta: Meta?,
        @Json(name = "checkNotified") val checkNotified: Boolean?,
        @Json(name = "payment") val payment: Payment?,
        @Json(name = "remarks") val remarks: List<Any?>?,
        @Json(name = "createdAt") val createdAt: String?,
        @Json(name = "updatedAt") val updatedAt: String?
    ) {

        /**
         * Each line item embeds a full DealDetailResponse rather than a deal id. The quantity for
         * that deal is a separate field.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "deal") val deal: DealDetailResponse?,
            @Json(name = "fulfillmentIds") val fulfillmentIds: List<Any?>?,
            @Json(name = "quantity") val quantity: Int?,
            @Json(name = "_id") val id: String?
        )

        /**
         * taxiId is an Int, so a JSON value such as 12.5 fails to decode instead of being
         * truncated.
         */
        @JsonClass(generateAdapter = true)
        data class Meta(
            @Json(name = "taxiId") val taxiId: Int?,
            @Json(name = "paxName") val paxName: String?,
            @Json(name = "salutation") val salutation: String?,
            @Json(name = "email") val email: String?
        )

        /**
         * The payment status here is a separate field from Order.status and from
         * Transaction.status.
         */
        @JsonClass(generateAdapter = true)
        data class Payment(
            @Json(name = "status") val status: String?,
            @Json(name = "pspReference") val pspReference: String?,
            @Json(name = "lastPaymentAt") val lastPaymentAt: String?,
            @Json(name = "trackingId") val trackingId: String?,
            @Json(name = "card") val card: CardResponse?
        )
    }

    /**
     * Both the adyenResponses list and each element in it may be null, so callers must check
     * twice.
     */
    @JsonClass(generateAdapter = true)
    data class Transaction(
        @Json(name = "_id") val id: String?,
        @Json(name = "trackingId") val trackingId: String?,
        @Json(name = "adyenResponses") val adyenResponses: List<AdyenResponse?>?,
        @Json(name = "amount") val amount: Amount?,
        @Json(name = "card") val card: CardResponse?,
        @Json(name = "createdAt") val createdAt: String?,
        @Json(name = "merchantAccount") val merchantAccount: String?,
        @Json(name = "pspReference") val pspReference: String?,
        @Json(name = "status") val status: String?,
        @Json(name = "updatedAt") val updatedAt: String?,
        @Json(name = "userId") val userId: String?
    ) {

        /**
         * Unlike the outer types, these properties default to null, so the generated adapter uses
         * the default when a key is absent.
         */
        @JsonClass(generateAdapter = true)
        data class AdyenResponse(
            @Json(name = "resultCode") val resultCode: String? = null,
            @Json(name = "action") val action: Action? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Action(
                @Json(name = "paymentMethodType") val paymentMethodType: String? = null,
                @Json(name = "url") val url: String? = null,
                @Json(name = "data") val data: Data? = null,
                @Json(name = "method") val method: String? = null,
                @Json(name = "type") val type: String? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Data(
                    @Json(name = "MD") val mD: String? = null,
                    @Json(name = "PaReq") val paReq: String? = null
                )
            }
        }

        /**
         * value is a Double, so an integer amount such as 1000 decodes as 1000.0, and currency is
         * kept as sent.
         */
        @JsonClass(generateAdapter = true)
        data class Amount(
            @Json(name = "currency") val currency: String?,
            @Json(name = "value") val value: Double?
        )


    }
}
