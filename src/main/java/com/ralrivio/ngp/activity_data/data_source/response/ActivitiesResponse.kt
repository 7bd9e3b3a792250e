/*
 * Holds one page of activities: a total count, limit and skip kept as strings, and the activity
 * records.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ActivitiesResponse(
    val total: Long? = null,
    val limit: String? = null,
    val skip: String? = null,
    val data: List<ActivityResponse>? = null
): Serializable
