/*
 * Holds the old and new mobile number together with the user's profile details and notification
 * preferences in one Parcelable value that Android components can pass to each other.
 */
package com.ralrivio.auth.api.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only isInvalidRefreshToken has a default (false), and only birthDate is nullable.
 */
@Parcelize
data class ProfileMobileSaveRequest(
    val newCountryCode: String,
    val newMobile: String,
    val oldCountryCode: String,
    val oldMobile: String,
    val paxName: String,
    val salutation: String,
    val email: String,
    val notificationToken: String,
    val cdgNewsPush: Boolean,
    val cdgNewsSms: Boolean,
    val cdgNewsEmail: Boolean,
    val extNewsPush: Boolean,
    val extNewsSms: Boolean,
    val extNewsEmail: Boolean,
    val survey: Boolean,
    val isInvalidRefreshToken: Boolean = false,
    val birthDate: String?,
    val sendEReceipt: Boolean,
    val displayAds: Boolean
) : Parcelable
