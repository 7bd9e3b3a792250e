package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [id] is Kotlin property name; maps to JSON `_id` via [Json].
 */
@JsonClass(generateAdapter = true)
data class UserProfile(
    @Json(name = "_id")
    val id: String,
    /** Not part of the JSON; excluded from serialization. */
    @Transient
    var user: User? = null,
    var taxi: Taxi? = null,
    var virta: Virta? = null,
)
