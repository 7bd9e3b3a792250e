package com.ralrivio.ngp.payment_data.data_source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralrivio.core.domain.PaymentMode

/**
 * Stores persisted user payment data.
 */
@Entity(tableName = "payments")
data class PaymentEntity(
    @PrimaryKey
    val key: String,
    val displayName: String,
    @ColumnInfo(name = "payment_mode")
    val paymentMode: PaymentMode,
    @ColumnInfo(name = "is_default")
    val isDefault: Boolean,
    val paymentInfo: PaymentInfo?,
    // read by PaymentDao's default-payment rules (enabled, positive balance); the payments stored here carry no
    // balance limit
    val disabled: Boolean = false,
    val balance: Double = Double.MAX_VALUE,
)
