/*
 * Payment holding an optional final amount that defaults to null.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class PaymentEntity(
    val finalAmount: FareAmountEntity? = null
)
