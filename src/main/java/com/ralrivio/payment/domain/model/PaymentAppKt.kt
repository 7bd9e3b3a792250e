/*
 * Translates a core Feature into the PaymentApp flow it belongs to, with one branch per mapped
 * feature. The JvmName annotation fixes PaymentAppKt as the Java-facing class name that holds this
 * extension.
 */
@file:JvmName("PaymentAppKt")

package com.ralrivio.payment.domain.model

import com.ralrivio.core.base.Feature

fun Feature.toPaymentApp(): PaymentApp {
    return when (this) {
        Feature.Taxi -> {
            PaymentApp.CURRENT
        }
        Feature.AdvBooking -> {
            PaymentApp.ADVANCE
        }
        Feature.AutonomousVehicle -> {
            PaymentApp.AV_PILOT
        }
        Feature.StreetHail -> {
            PaymentApp.STREET
        }
        Feature.MeetGreet -> {
            PaymentApp.MEET_GREET
        }
        Feature.Outstanding -> {
            PaymentApp.ADDITIONAL_FEE
        }
        Feature.ManagePayment -> {
            PaymentApp.MANAGE_PAYMENT
        }
        Feature.EditPayment -> {
            PaymentApp.EDIT_PAYMENT
        }
        Feature.EditAdvance -> {
            PaymentApp.EDIT_ADVANCE
        }
        Feature.TippingPayment -> {
            PaymentApp.DRIVER_TIPPING
        }
        else -> {
            PaymentApp.CURRENT
        }
    }
}
