/*
 * Room table row for an address, keyed only by its string id.
 */
package com.ralrivio.ngp.address_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NgpAddressEntity(
    @PrimaryKey val id: String,
)
