/*
 * Pairs a Double amount with separate display text, not derived.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class FareAmountEntity(
    val amount: Double,
    val display: String
)
