/*
 * Describes one saved favourite: a pickup place with its reference, coordinates, address and
 * optional point, an optional destination, and display and ordering fields. Coordinates arrive as
 * strings, not numbers.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * All destination fields are nullable, so a favourite with no destination is a single place rather
 * than a journey. The isHome and isWork flags and the order index come straight from the payload.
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
)
