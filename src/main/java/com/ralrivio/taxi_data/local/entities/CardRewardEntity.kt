/*
 * Reward card image details, stored inside CabRewardsEntity as one JSON text column.
 */
package com.ralrivio.taxi_data.local.entities

data class CardRewardEntity(
    val id: Int? = null,
    val imageUrl: String? = null,
    val imageableId: Int? = null,
)
