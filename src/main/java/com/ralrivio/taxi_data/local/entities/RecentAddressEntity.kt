/*
 * Pairs an address with an optional timestamp under an id that defaults to empty.
 */
package com.ralrivio.taxi_data.local.entities

import org.threeten.bp.OffsetDateTime

data class RecentAddressEntity(
    val id: String = "",
    val address: AddressEntity,
    val date: OffsetDateTime?,
)
