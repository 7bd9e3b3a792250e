package com.ralrivio.taxi_data.repository.managefavourites.homeandwork

/**
 * Pickup fields are required, but every destination field is nullable, so a favourite can hold a
 * pickup with no destination.
 */
data class NewFavourite(
    /* Name of Location*/
    val name: String,

    /* Pickup Address */
    /* Source Address + RefID */
    val pickupAddressString: String,
    val pickupAddressRefId: String,
    val pickupAddressLat: Double,
    val pickupAddressLng: Double,

    /* Destination Address */
    /* Destination Address + RefID */
    val destinationAddressString: String?,
    val destinationAddressRefId: String?,
    val destinationAddressLat: Double?,
    val destinationAddressLng: Double?,

    /* Pickup Point */
    val pickupPoint: String?,

    val imageId: Int,

    val order: Int,

    val home: Boolean,
    val work: Boolean,

    val pickupTradeName: String?,
    val dropOffTradeName: String?
)
