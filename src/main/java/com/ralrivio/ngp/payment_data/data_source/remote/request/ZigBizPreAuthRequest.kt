/*
 * Carries the JSON body of a ZigBiz pre-authorization call, which Moshi reads and writes using the
 * property names as keys.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * The six leading fields are required; null optional fields are dropped from the output unless the
 * writer serializes nulls.
 */
@JsonClass(generateAdapter = true)
data class ZigBizPreAuthRequest(
    val zigbizUserId: String,
    val companyId: String,
    val groupId: String,
    val zigbizPaymentType: String,
    val bookingRef: String,
    val jobType: String,
    val deviceUDID: String?,
    val preauthAmt: String?,
    val pdtId: String?,
    val vehTypeId: Int?,
    val advPickupTime: String?,
    val pickupAddrRef: String?,
    val pickupAddrLat: Double?,
    val pickupAddrLng: Double?,
    val destAddrRef: String?,
    val destAddrLat: Double?,
    val destAddrLng: Double?,
    val additionalFeeIds: String?,
    val fareAmt: Double?,
    val promotionCode: String?
)
