package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON names "_id", "userId" and "__v" map to id, userID and v, and SerializedName carries the same
 * names on the fields.
 */
@JsonClass(generateAdapter = true)
data class ActivityResponse(
    @Json(name = "_id") @field:SerializedName("_id") val id: String? = null,
    val type: String? = null,
    val status: String? = null,
    val data: ActivityDataResponse? = null,
    @Json(name = "userId") @field:SerializedName("userId") val userID: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    @Json(name = "__v") @field:SerializedName("__v") val v: Long? = null
) : Serializable
