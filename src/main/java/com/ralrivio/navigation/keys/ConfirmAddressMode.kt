/*
 * Defines the parcelable modes of the confirm-address flow as a sealed interface with four
 * @Parcelize variants, so each can be passed in navigation arguments. Callers branch through the
 * is-helpers or through resolvedDesignation, whose when must list every variant.
 */
package com.ralrivio.navigation.keys

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ConfirmAddressMode : Parcelable {
    // Only SelectAddress carries its own designation; every other mode counts as 1.
    val resolvedDesignation: Int
        get() = when (this) {
            is ConfirmPickUp -> 1
            SelectFavourite -> 1
            is ReportLocation -> 1
            is SelectAddress -> designation
        }

    /**
     * False only for a SelectAddress whose designation is not 1; for example, SelectAddress(2,
     * true) gives false and SelectAddress(1, false) gives true.
     */
    fun isStandardDesignation(): Boolean {
        return resolvedDesignation == 1
    }
    fun isConfirmPickUp(): Boolean = this is ConfirmPickUp
    fun isReportLocation(): Boolean = this is ReportLocation
    fun isSelectFavourite(): Boolean = this is SelectFavourite

    @Parcelize
    data class ConfirmPickUp(
        val forceRefreshLocation: Boolean = false,
        val backShouldOpenPUDO: Boolean = false,
    ) : ConfirmAddressMode

    @Parcelize
    data object SelectFavourite : ConfirmAddressMode

    @Parcelize
    data class SelectAddress(val designation: Int, val canProceedToBooking: Boolean) :
        ConfirmAddressMode

    @Parcelize
    data class ReportLocation(val isDropOff: Boolean = false) : ConfirmAddressMode
}
