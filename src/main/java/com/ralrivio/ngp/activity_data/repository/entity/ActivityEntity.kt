/*
 * Holds one activity record; only data is nullable, other fields are strings.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class ActivityEntity(
    val id: String,
    val type: String,
    val status: String,
    val data: ActivityDataEntity?,
    val userID: String,
    val createdAt: String,
    val updatedAt: String
)
