/*
 * Holds the Singapore country code prefixes, with and without the plus sign, private to this file.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

private object PhoneNumberFormat {
    const val SINGAPORE_COUNTRY_CODE = "65"
    const val SINGAPORE_COUNTRY_CODE_WITH_PLUS = "+65"
}
