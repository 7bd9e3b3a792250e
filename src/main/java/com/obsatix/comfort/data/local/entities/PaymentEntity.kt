/*
 * Common contract for Parcelable payment list rows: a typed equals overload plus setters that
 * return a PaymentEntity.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcelable

interface PaymentEntity: Parcelable {
    fun equals(paymentEntity: PaymentEntity): Boolean
    fun setDefault(default: Boolean): PaymentEntity
    fun setSelected(selected: Boolean): PaymentEntity
    fun isSelected(): Boolean
}
