/*
 * A Parcelable set of booking options that can be passed in an Android Bundle.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreOptionsData(
    val activateInsurance: Boolean? = null,
    val paymentMode: PaymentMode = PaymentMode.defaultMode,
    val driverNotes: String? = null,
    val isByMeterSelected: Boolean = false,
    val isVehicleEligible: Boolean = false,
) : Parcelable
