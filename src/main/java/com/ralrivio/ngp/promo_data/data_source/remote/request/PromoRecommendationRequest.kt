/*
 * Request body for promo recommendations, serialized through a Moshi-generated adapter; jobType,
 * bookingChannel and paymentAppCode are required, while the other fields default to null.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoRecommendationRequest(
    val jobType: String,
    val advPickupTime: String? = null,
    val bookingChannel: String,
    val paymentAppCode: String,
    val pickupAddrRef: String? = null,
    val destAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val maskedCardNo: String? = null,
    val cardRegRef: String? = null
)
