/*
 * Describes one wallet item as read from or written to JSON with Moshi. Every property is
 * nullable, so a key the JSON leaves out becomes null rather than causing a failure. Two nested
 * types hold the objects found under "metadata" and "voucherDetail", and the latter carries a
 * DealDetailResponse under "deal". The @Json names are the keys on the wire and must match the
 * name strings in the adapters. Property names such as v for "__v" exist only on the Kotlin side.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * With generateAdapter set, Moshi resolves this type to the adapter class named
 * DealsWalletItemResponseJsonAdapter instead of reading it by reflection.
 */
@JsonClass(generateAdapter = true)
data class DealsWalletItemResponse(
    @Json(name = "_id")
    val id: String?,
    @Json(name = "userId")
    val userId: String?,
    @Json(name = "transactionId")
    val transactionId: String?,
    @Json(name = "storeId")
    val storeId: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "metadata")
    val metadata: Metadata?,
    @Json(name = "expiresAt")
    val expiresAt: String?,
    @Json(name = "assignedAt")
    val assignedAt: String?,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "__v")
    val v: Int?,
    @Json(name = "currentRequestId")
    val currentRequestId: String?,
    @Json(name = "redeemedAt")
    val redeemedAt: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "revokedAt")
    val revokedAt: String?,
    @Json(name = "voucherDetail")
    val voucherDetail: VoucherDetail?,
    @Json(name = "redeemptionUrl")
    val redeemptionUrl: String?

    ) {
    /**
     * Moshi finds the adapter for a nested type by joining the names with an underscore, so this
     * one pairs with DealsWalletItemResponse_MetadataJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Metadata(
        @Json(name = "orderId")
        val orderId: String?,
        @Json(name = "orderNo")
        val orderNo: String?,
        @Json(name = "revocationReason")
        val revocationReason: String?

        )

    @JsonClass(generateAdapter = true)
    data class VoucherDetail(
        @Json(name = "_id")
        val id: String?,
        @Json(name = "dealId")
        val dealId: String?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "updatedAt")
        val updatedAt: String?,
        @Json(name = "acquiredAt")
        val acquiredAt: String?,
        @Json(name = "deal")
        val deal: DealDetailResponse?,
        @Json(name = "fulfillmentId")
        val fulfillmentId: String?,
        @Json(name = "userId")
        val userId: String?
    )
}
