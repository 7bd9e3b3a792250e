/*
 * Request payload of four required string identifiers: source, user, company and group.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessProfile(
    val source: String,
    val userId: String,
    val companyId: String,
    val groupId: String,
)
