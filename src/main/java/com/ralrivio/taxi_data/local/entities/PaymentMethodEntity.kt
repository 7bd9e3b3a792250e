/*
 * Groups an app's payment announcements and instructions, each with an integer flag, plus its
 * payment method items.
 */
package com.ralrivio.taxi_data.local.entities

data class PaymentMethodEntity(
    val app: String,
    val announcements: String,
    val announcementsFlag: Int,
    val instructions: String,
    val instructionsFlag: Int,
    val paymentMethodList: List<PaymentMethodItemEntity>
)
