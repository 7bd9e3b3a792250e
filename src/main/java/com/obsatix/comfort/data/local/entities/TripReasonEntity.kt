/*
 * Plain data record pairing an integer id with a name.
 */
package com.obsatix.comfort.data.local.entities

data class TripReasonEntity(
    val id: Int,
    val name: String
)
