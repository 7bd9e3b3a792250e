package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every property is nullable with no default, so a key absent from the JSON arrives as null rather
 * than failing the parse. Key spellings such as "__v" and "redeemptionUrl" must match the
 * adapter's options list exactly, or those values are silently dropped.
 */
@bg5(generateAdapter = true)
data class DealsWalletItemResponse(
    @xf5(name = "_id")
    val id: String?,
    @xf5(name = "userId")
    val userId: String?,
    @xf5(name = "transactionId")
    val transactionId: String?,
    @xf5(name = "storeId")
    val storeId: String?,
    @xf5(name = "type")
    val type: String?,
    @xf5(name = "source")
    val source: String?,
    @xf5(name = "metadata")
    val metadata: Metadata?,
    @xf5(name = "expiresAt")
    val expiresAt: String?,
    @xf5(name = "assignedAt")
    val assignedAt: String?,
    @xf5(name = "createdAt")
    val createdAt: String?,
    @xf5(name = "updatedAt")
    val updatedAt: String?,
    @xf5(name = "__v")
    val v: Int?,
    @xf5(name = "currentRequestId")
    val currentRequestId: String?,
    @xf5(name = "redeemedAt")
    val redeemedAt: String?,
    @xf5(name = "code")
    val code: String?,
    @xf5(name = "revokedAt")
    val revokedAt: String?,
    @xf5(name = "voucherDetail")
    val voucherDetail: VoucherDetail?,
    @xf5(name = "redeemptionUrl")
    val redeemptionUrl: String?

    ) {
    @bg5(generateAdapter = true)
    data class Metadata(
        @xf5(name = "orderId")
        val orderId: String?,
        @xf5(name = "orderNo")
        val orderNo: String?,
        @xf5(name = "revocationReason")
        val revocationReason: String?

        )

    /**
     * The deal property reuses DealDetailResponse, so any change to that type also changes how
     * this nested object parses.
     */
    @bg5(generateAdapter = true)
    data class VoucherDetail(
        @xf5(name = "_id")
        val id: String?,
        @xf5(name = "dealId")
        val dealId: String?,
        @xf5(name = "createdAt")
        val createdAt: String?,
        @xf5(name = "updatedAt")
        val updatedAt: String?,
        @xf5(name = "acquiredAt")
        val acquiredAt: String?,
        @xf5(name = "deal")
        val deal: DealDetailResponse?,
        @xf5(name = "fulfillmentId")
        val fulfillmentId: String?,
        @xf5(name = "userId")
        val userId: String?
    )
}
