/*
 * Parcelable trip profile carried into and out of the profile sheet; every field defaults to
 * blank.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileInfo(
    val tripType: String = "",
    val tripCode: String = "",
    val tripPurpose: String = "",
    val note: String = "",
) : Parcelable
