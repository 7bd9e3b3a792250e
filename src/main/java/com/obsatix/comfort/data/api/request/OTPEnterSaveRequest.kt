/*
 * Parcelable pair holding the new country code and mobile number.
 */
package com.obsatix.comfort.data.api.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OTPEnterSaveRequest(
    val newCountryCode: String, val newMobile: String
) : Parcelable
