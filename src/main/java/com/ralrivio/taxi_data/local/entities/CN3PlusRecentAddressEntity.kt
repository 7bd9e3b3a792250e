package com.ralrivio.taxi_data.local.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.OffsetDateTime

/**
 * The CN3Plus Recent Address entity
 *
 * @property id Id of address
 * @property date date of usage
 * @property outer Basic information of an address
 * @property reference Information of address reference such as MRT
 */
@Entity(tableName = "cN3PlusRecentAddresses")
data class CN3PlusRecentAddressEntity(
    @PrimaryKey val id: String,
    val date: OffsetDateTime,
    @Embedded(prefix = "outer_") val outer: AddressEntity,
    @Embedded(prefix = "ref_") val reference: AddressEntity?,
)
