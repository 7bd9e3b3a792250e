/*
 * Describes one activity record as Moshi and Gson read it, with every field nullable and
 * defaulting to null.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The annotations on id, data, userID and v give the JSON keys that both libraries use.
 */
@JsonClass(generateAdapter = true)
data class ActivityResponse(
    @Json(name = "_id")
    @SerializedName("_id")
    val id: String? = null,
    val type: String? = null,
    val status: String? = null,
    @Json(name = "data")
    @SerializedName("data")
    val data: ActivityDataResponse? = null,
    @Json(name = "userId")
    @SerializedName("userId")
    val userID: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    @Json(name = "__v")
    @SerializedName("__v")
    val v: Long? = null
): Serializable
