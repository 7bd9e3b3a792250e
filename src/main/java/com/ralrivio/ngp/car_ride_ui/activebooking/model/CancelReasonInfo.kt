/*
 * Parcelable cancellation reason whose isSelected flag is a var and can be changed in place.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelReasonInfo(
    val id: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false
):Parcelable
