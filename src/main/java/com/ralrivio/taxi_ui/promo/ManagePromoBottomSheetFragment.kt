/*
 * Bundles the inputs for managing promos into one Parcelable Params value, so booking details, any
 * chosen promo and entry flags travel through a Bundle.
 */
package com.ralrivio.taxi_ui.promo

import android.os.Parcelable
import com.ralrivio.taxi_data.local.entities.PromoEntity
import kotlinx.parcelize.Parcelize

class ManagePromoBottomSheetFragment {
    /**
     * Parcelize generates the Parcelable code from the constructor, so every property, including
     * each var, is written and restored.
     */
    @Parcelize
    data class Params(
        val jobType: String,
        val paymentMode: Int,
        var pickUpAddrRef: String? = null,
        var destAddrRef: String? = null,
        var advPickuptime: String? = null,
        var fareType: String,
        var chosenPromo: PromoEntity? = null,
        var fromBooking: Boolean = false,
        var fromStreetHail: Boolean = false,
        var intermediateAddrRef: String?,
    ) : Parcelable
}
