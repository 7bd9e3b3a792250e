/*
 * A trip reason: a required numeric id and a name.
 */
package com.ralrivio.ngp.common_data.domain

data class TripReason(
    // must
    val id: Int,
    // must
    val name: String
)
