package com.ralrivio.taxi_data.api.request

import com.google.gson.annotations.SerializedName as gla

/**
 * gla names differ from property names, e.g. imageType is tagged "imageID". Only the trade names
 * and customName are readable from outside; favId may be null.
 */
data class SaveFavouriteRequest(
    @gla("favID")
    private val favId: String?,
    @gla("name")
    private val name: String,
    @gla("pickupAddrRef")
    private val pickupReferenceId: String,
    @gla("pickupPt")
    private val pickupPoint: String,
    @gla("destAddrRef")
    private val destinationReferenceId: String,
    @gla("destAddrStr")
    private val destinationAddress: String,
    @gla("imageID")
    private val imageType: Int,
    @gla("order")
    private val order: Int,
    @gla("isHome")
    private val home: Boolean,
    @gla("isWork")
    private val work: Boolean,
    @gla("pickupAddrTradeName")
    val pickupTradeName: String?,
    @gla("dropoffAddrTradeName")
    val dropOffTradeName: String?,
    @gla("customName")
    val customName: String
)
