/*
 * A deletion reason's id and text, plus a selection flag starting false.
 */
package com.ralrivio.taxi_data.model.domain

data class DeletionReason(
    val id: Int,
    val reason: String,
    val selected: Boolean = false
)
