/*
 * Groups the announcement and instruction texts and their flags with an optional list of payment
 * method items, keyed by a manually assigned id.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.PrimaryKey

data class PaymentMethodEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int = 0,
    val announcements: String,
    val announcementsFlag: Int,
    val instructions: String,
    val instructionsFlag: Int,
    val paymentMethodList: List<PaymentMethodItemEntity>?
)
