/*
 * Describes a station with four non-null string fields, none optional.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class StationEntity(
    val stationId: String,
    val name: String,
    val label: String,
    val address: String
)
