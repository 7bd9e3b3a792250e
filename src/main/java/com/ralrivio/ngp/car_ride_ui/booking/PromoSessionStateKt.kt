/*
 * Only manually selected or deep-link promos need verification; NONE and AUTO_APPLIED do not.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal fun PromoSource.requiresVerification(): Boolean {
    return this == PromoSource.MANUALLY_SELECTED || this == PromoSource.DEEP_LINK
}
