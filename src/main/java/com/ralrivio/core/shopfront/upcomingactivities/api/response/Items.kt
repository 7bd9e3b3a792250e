/*
 * Holds a nullable name, a quantity defaulting to 0 and a total defaulting to 0.0.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Items(
    val name: String? = null,
    val quantity: Int? = 0,
    val total: Double? = 0.0
) : Serializable
