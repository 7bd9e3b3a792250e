/*
 * Pairs one recent address with its detail rows, which default to an empty list.
 */
package com.ralrivio.taxi_data.local.entities

data class RecentAddressWithDetails (
    val address: RecentAddressEntity,
    val details: List<RecentAddressDetailEntity> = ArrayList()
)
