/*
 * Pairs an address detail with an optional timestamp; both id and addressId default to empty.
 */
package com.ralrivio.taxi_data.local.entities

import org.threeten.bp.OffsetDateTime

data class RecentAddressDetailEntity(
    val id: String = "",
    val addressDetail: AddressDetailEntity,
    val date: OffsetDateTime?,
    var addressId: String = "",
)
