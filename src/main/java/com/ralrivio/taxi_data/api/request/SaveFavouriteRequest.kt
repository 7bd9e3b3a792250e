package com.ralrivio.taxi_data.api.request

import com.google.gson.annotations.SerializedName

/**
 * SerializedName names differ from property names, e.g. imageType is tagged "imageID". Only the trade names
 * and customName are readable from outside; favId may be null.
 */
data class SaveFavouriteRequest(
    @SerializedName("favID")
    private val favId: String?,
    @SerializedName("name")
    private val name: String,
    @SerializedName("pickupAddrRef")
    private val pickupReferenceId: String,
    @SerializedName("pickupPt")
    private val pickupPoint: String,
    @SerializedName("destAddrRef")
    private val destinationReferenceId: String,
    @SerializedName("destAddrStr")
    private val destinationAddress: String,
    @SerializedName("imageID")
    private val imageType: Int,
    @SerializedName("order")
    private val order: Int,
    @SerializedName("isHome")
    private val home: Boolean,
    @SerializedName("isWork")
    private val work: Boolean,
    @SerializedName("pickupAddrTradeName")
    val pickupTradeName: String?,
    @SerializedName("dropoffAddrTradeName")
    val dropOffTradeName: String?,
    @SerializedName("customName")
    val customName: String
)
