package com.ralrivio.taxi_data.local.entities

import androidx.room.Embedded
import androidx.room.Entity
import org.threeten.bp.OffsetDateTime

/**
 * The CN3Plus Recent Address detail entity
 *
 * @property id the reference id of the address
 * @property addressId the address id
 * @property isOuterDetails it is detail of outer or reference
 * @property date date of usage
 * @property details detail information
 */
@Entity(tableName = "addressDetails", primaryKeys = ["id", "addressId", "isOuterDetails"])
data class CN3PlusRecentAddressDetailEntity(
    val id: String,
    val addressId: String,
    val isOuterDetails: Boolean,
    val date: OffsetDateTime,
    @Embedded val details: AddressDetailEntity,
)
