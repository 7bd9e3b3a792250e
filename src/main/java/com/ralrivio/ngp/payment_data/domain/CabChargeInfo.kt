/*
 * Carries one card payment entry as eleven nullable values that Moshi reads from and writes to
 * JSON under the keys named below, and is handled as a PaymentInfo.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a JSON object that lacks any of these keys still builds an
 * instance, with that property left null.
 */
@JsonClass(generateAdapter = true)
data class CabChargeInfo(
    @Json(name = "cardRegRef") val cardRegRef: String?,
    @Json(name = "isAddNew") val isAddNew: Boolean?,
    @Json(name = "maskCardNo") val maskCardNo: String?,
    @Json(name = "paymentMode") val paymentMode: String?,
    @Json(name = "expMonth") val expMonth: String?,
    @Json(name = "expYear") val expYear: String?,
    @Json(name = "cardHolderName") val cardHolderName: String?,
    @Json(name = "cardType") val cardType: String?,
    @Json(name = "cardTypeId") val cardTypeId: String?,
    @Json(name = "editMode") val editMode: Boolean?,
    @Json(name = "dateAdded") val dateAdded: String?
):PaymentInfo
