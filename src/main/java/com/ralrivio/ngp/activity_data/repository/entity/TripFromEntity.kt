/*
 * Holds a trip origin's address, string latitude and longitude, and reference.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class TripFromEntity(
    val fromLat: String,
    val fromAddress: String,
    val fromLong: String,
    val fromRef: String
)
