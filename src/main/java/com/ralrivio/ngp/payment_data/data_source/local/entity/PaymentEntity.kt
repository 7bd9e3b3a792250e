package com.ralrivio.ngp.payment_data.data_source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralrivio.core.domain.PaymentMode

/**
 * Stores persisted user payment data.
 */
@Entity(tableName = "payment")
data class PaymentEntity(
    @PrimaryKey
    val key: String,
    val displayName: String,
    val paymentMode: PaymentMode,
    val isDefault: Boolean,
    val paymentInfo: PaymentInfo?
)
