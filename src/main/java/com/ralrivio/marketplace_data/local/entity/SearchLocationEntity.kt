package com.ralrivio.marketplace_data.local.entity

/**
 * latitude and longitude are mutable and nullable, but default to 0.0, not null.
 */
data class SearchLocationEntity(
    val placeId: String,
    val name: String,
    val address: String,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    val timeStamp: Long,
)
