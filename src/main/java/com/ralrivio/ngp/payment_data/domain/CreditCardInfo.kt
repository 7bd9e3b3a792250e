/*
 * Carries one credit card entry as nine nullable values mapped to JSON keys for Moshi, and is
 * handled as a PaymentInfo like CabChargeInfo.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The masked number uses the key maskedCardNo here but maskCardNo in CabChargeInfo, and bankName
 * exists only in this type.
 */
@JsonClass(generateAdapter = true)
data class CreditCardInfo(
    @Json(name = "cardRegRef") val cardRegRef: String?,
    @Json(name = "maskedCardNo") val maskedCardNo: String?,
    @Json(name = "expMonth") val expMonth: String?,
    @Json(name = "expYear") val expYear: String?,
    @Json(name = "cardHolderName") val cardHolderName: String?,
    @Json(name = "cardType") val cardType: String?,
    @Json(name = "bankName") val bankName: String?,
    @Json(name = "editMode") val editMode: Boolean?,
    @Json(name = "dateAdded") val dateAdded: String?
):PaymentInfo
