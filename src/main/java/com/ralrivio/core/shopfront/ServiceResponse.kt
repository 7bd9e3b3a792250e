/*
 * Gson model for one service entry, each field read from the JSON key named in its
 * @SerializedName. Gson does not enforce Kotlin nullability, so a missing key can leave a non-null
 * field holding null.
 */
package com.ralrivio.core.shopfront

import com.google.gson.annotations.SerializedName

data class ServiceResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("urlImage")
    val urlImage: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("key")
    val key: String,
    @SerializedName("action")
    val action: String
)
