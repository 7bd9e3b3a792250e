/*
 * JSON-mapped exclusion record: a required title and an optional item list.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity.exclution

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExclusionEntity(
    val title: String,
    val items: List<String> = emptyList(),
)
