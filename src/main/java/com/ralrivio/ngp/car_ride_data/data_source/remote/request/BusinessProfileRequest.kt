/*
 * Request payload: business profile identifiers plus company name and payment type, all required
 * strings.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessProfileRequest(
    val source: String,
    val userId: String,
    val companyId: String,
    val companyName: String,
    val groupId: String,
    val paymentType: String,
)
