/*
 * Holds one promo offer read from JSON with Moshi; every field is nullable, and the paired adapter
 * leaves a field null when its key is absent.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeResponse(
    val promoCounter: Int?,
    val expiryDate: String?,
    val termsURL: String?,
    val imgSmallUrl: String?,
    val imgBigUrl: String?,
    val promoDesc: String?,
    val displayCount: Boolean?,
    val promoCode: String?,
    val colorCode: String?,
    val displayExpiryDate: Boolean?,
    val suggestedPromo: Boolean?,
    val promoAmt: Double?,
    val message: String?,
    val maskedCardNo: String?
)
