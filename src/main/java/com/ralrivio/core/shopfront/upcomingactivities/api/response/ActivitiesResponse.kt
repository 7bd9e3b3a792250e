/*
 * Carries a total count, limit and skip strings, and an activity list, all nullable and defaulting
 * to null.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ActivitiesResponse(
    val total: Long? = null,
    val limit: String? = null,
    val skip: String? = null,
    val data: List<ActivityResponse>? = null
) : Serializable
