/*
 * Stores PaymentMode as its integer code and restores it with PaymentMode.fromInt, so each mode's
 * code must stay fixed.
 */
package com.ralrivio.ngp.payment_data.data_source.local.converter

import androidx.room.TypeConverter
import com.ralrivio.core.domain.PaymentMode

class PaymentModeConverter {

    @TypeConverter
    fun fromPaymentMode(paymentMode: PaymentMode): Int {
        return paymentMode.code
    }

    @TypeConverter
    fun toPaymentMode(value: Int): PaymentMode {
        return PaymentMode.fromInt(value)
    }
}
