/*
 * Holds a fare section's code, name, info, filterable flag and groups, each nullable and
 * defaulting to null; Moshi generates its adapter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpFareSectionResponse(
    val sectionCode: String? = null,
    val sectionName: String? = null,
    val sectionInfo: String? = null,
    val isFilterable: Boolean? = null,
    val groups: List<NgpFareGroupResponse>? = null,
)
