/*
 * One selectable account deletion reason with a numeric id, unselected by default.
 */
package com.ralrivio.taxi_data.repository.accountdeletion

data class DeletionReason(
    val id: Int,
    val reason: String,
    val selected: Boolean = false
)
