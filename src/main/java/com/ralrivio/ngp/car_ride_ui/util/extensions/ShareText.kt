/*
 * Private label prefixes, each ending in a colon and a space, plus a newline separator.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

private object ShareText {
    const val PAYMENT = "Pay With: "
    const val PROMO_DETAIL = "PromoDetail: "
    const val PROMO_CODE = "PromoCode: "
    const val DATE_TIME = "Date/Time: "
    const val DESTINATION = "Destination: "
    const val INTERMEDIATE = "Intermediate: "
    const val TRACKING_LINK = "Tracking Link: "
    const val TAXI_NUMBER = "Taxi Number: "
    const val ETA = "ETA: "
    const val PICKUP = "Pick Up Location: "
    const val PICKUP_TIME = "Pick Up Date/Time: "
    const val NEW_LINE = "\n"
}
