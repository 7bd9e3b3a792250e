/*
 * Holds a trip destination's address, string coordinates and reference value.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class TripDestinationEntity(
    val destinationAddress: String,
    val destinationLong: String,
    val destinationLat: String,
    val destinationRef: String
)
