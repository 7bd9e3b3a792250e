/*
 * Lowercase string values that pair with the ShareAppParam.FEATURE key when sharing.
 */
package com.ralrivio.core.base

object ShareAppFeature {
    const val ZIG_AROUND = "zigaround"
    const val AIRPORT_COACH = "airportcoach"
    const val PRODUCT = "product"
    const val CHALLENGE = "challenge"
    const val PICK_UP = "pickup"
    const val DROP_OFF = "dropoff"
}
