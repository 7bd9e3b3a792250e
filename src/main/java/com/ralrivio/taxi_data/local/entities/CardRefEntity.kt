/*
 * Wraps a single cardRegRef string, the same property CabchargeEntity carries.
 */
package com.ralrivio.taxi_data.local.entities

data class CardRefEntity(
    val cardRegRef: String
)
