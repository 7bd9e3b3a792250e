/*
 * Carries the inputs for a promo availability check as a Parcelable data class, so they can travel
 * in a Bundle or Intent.
 */
package com.ralrivio.ngp.car_ride_ui.promo.helper

import android.os.Parcelable
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties, and the var fields stay
 * mutable after construction.
 */
@Parcelize
data class CheckAvailablePromoParams(
        val jobType: String,
        val paymentMode: Int,
        var fareType: String,
        var pickUpAddrRef: String? = null,
        var destAddrRef: String? = null,
        var advPickuptime: String? = null,
        var chosenPromo: NgpPromoCode? = null,
        var fromBooking: Boolean = false,
        var fromStreetHail: Boolean = false,
        var intermediateAddrRef : String?=null,
        ):
    Parcelable
