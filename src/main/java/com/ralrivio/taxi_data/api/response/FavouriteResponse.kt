/*
 * Holds one saved favourite trip parsed from JSON, with each property bound to its JSON key by
 * @SerializedName. Latitudes and longitudes arrive as strings, not numbers, so callers must parse
 * them before using them as coordinates. The image and order values are plain integers whose
 * meaning is set by the code that reads them.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Pickup reference, coordinates and address are non-null, while every destination field, both
 * trade names and customName are nullable, so a favourite can hold a pickup with no destination.
 */
data class FavouriteResponse(

    @SerializedName("favID")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("pickupAddrRef")
    val pickupReferenceId: String,

    @SerializedName("pickupAddrLat")
    val pickupLat: String,

    @SerializedName("pickupAddrLng")
    val pickupLong: String,

    @SerializedName("pickupAddrStr")
    val pickupAddress: String,

    @SerializedName("pickupPt")
    val pickupPoint: String?,

    @SerializedName("destAddrRef")
    val destinationReferenceId: String?,

    @SerializedName("destAddrLat")
    val destinationLat: String?,

    @SerializedName("destAddrLng")
    val destinationLong: String?,

    @SerializedName("destAddrStr")
    val destinationAddress: String?,

    @SerializedName("imageID")
    val image: Int,

    @SerializedName("order")
    val index: Int,

    @SerializedName("isHome")
    val isHome: Boolean,

    @SerializedName("isWork")
    val isWork: Boolean,

    @SerializedName("pickupAddrTradeName")
    val pickupTradeName: String?,

    @SerializedName("dropoffAddrTradeName")
    val dropOffTradeName: String?,

    @SerializedName("customName")
    val customName: String?
)
