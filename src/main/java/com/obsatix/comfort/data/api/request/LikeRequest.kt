/*
 * Gson request body for a liked pickup place, carrying its name, pickup reference, icon, order and
 * home/work flags.
 */
package com.obsatix.comfort.data.api.request

import com.google.gson.annotations.SerializedName

/**
 * Unlike JourneyRequest, it has no destination or favID fields.
 */
data class LikeRequest(
    @SerializedName("name")
    private val name: String,
    @SerializedName("pickupAddrRef")
    private val pickupReferenceId: String,
    @SerializedName("imageID")
    val imageType: Int,
    @SerializedName("order")
    val order: Int,
    @SerializedName("isHome")
    val home: Boolean,
    @SerializedName("isWork")
    val work: Boolean,
    @SerializedName("pickupAddrTradeName")
    val pickupTradeName: String?
)
