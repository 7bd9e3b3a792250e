/*
 * Holds five required strings, including promoCode, and six optional ones defaulting to null; the
 * annotation has Moshi generate its JSON adapter.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPromoCodeRequest(
    val promoCode: String,
    val jobType: String,
    val fareType: String,
    val bookingChannel: String,
    val paymentAppCode: String,
    val pickupTime: String? = null,
    val pickupAddrRef: String? = null,
    val destAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val maskedCardNo: String? = null,
    val cardRegRef: String? = null,
)
