/*
 * Item name and quantity with a stored, not computed, total.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class ItemsEntity(
    val name: String,
    val quantity: Int,
    val total: Double
)
