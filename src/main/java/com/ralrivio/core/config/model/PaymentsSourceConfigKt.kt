/*
 * Converts raw config values into domain types: integers become payment modes through
 * PaymentMode.fromInt, and source names become features.
 */
@file:JvmName("PaymentsSourceConfigKt")

package com.ralrivio.core.config.model

import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import java.util.Locale

/**
 * The result for a number with no matching mode is decided by PaymentMode.fromInt.
 */
internal fun Int.toPaymentMode(): PaymentMode {
    return PaymentMode.fromInt(this)
}

/**
 * Lowercases with the root locale so that matching does not depend on the device language; null
 * and unmatched names map to Others. For example, "TAXI" gives Taxi and "AV" gives
 * AutonomousVehicle.
 */
fun String?.toSourceFeature(): Feature {
    val screenConstant = this?.lowercase(Locale.ROOT)
    return when {
        screenConstant == "taxi" -> Feature.Taxi
        screenConstant == "streethail" -> Feature.StreetHail
        screenConstant == "bus_services" -> Feature.BusServices
        screenConstant == "outstanding" -> Feature.Outstanding
        screenConstant == "autonomousvehicle" || screenConstant == "av" -> Feature.AutonomousVehicle
        // These screen names are compared with the lowercased input, so they match only if the
        // screen names are themselves lowercase.
        screenConstant == ManagePaymentRootSourceType.ADV.screenName -> Feature.AdvBooking
        screenConstant == ManagePaymentRootSourceType.EDIT_PAYMENT.screenName -> Feature.EditPayment
        screenConstant == ManagePaymentRootSourceType.EDIT_ADVANCE_BOOKING.screenName -> Feature.EditAdvance
        screenConstant == ManagePaymentRootSourceType.DRIVER_TIPPING_SCREEN.screenName -> Feature.TippingPayment
        else -> Feature.Others
    }
}
