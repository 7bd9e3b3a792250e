package com.ralrivio.taxi_data.local.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The recent address entity with details
 *
 * @property address the address profile
 * @property details the details information for address and reference
 */
data class CN3PlusRecentAddressWithDetails(
    @Embedded val address: CN3PlusRecentAddressEntity,
    @Relation(parentColumn = "id", entityColumn = "addressId")
    val details: List<CN3PlusRecentAddressDetailEntity> = emptyList(),
)
