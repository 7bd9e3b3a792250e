/*
 * Shows the pending-booking snackbar with the taxi icon, standard action colour and a 1000L
 * timeout, without changing any flag.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.material3.SnackbarHostState
import com.obsatix.comfort.R
import unnamed.IconSnackbarVisuals
import unnamed.SnackbarStyle
import unnamed.SnackbarTimeout

/** Shows the pending-booking snackbar. */
internal suspend fun showPendingSnackbar(
    fragment: ShopfrontFragment,
    state: SnackbarHostState,
) {
    val message: String = fragment.resources.getString(R.string.active_booking_snack_bar_pending)
    val snackbarVisuals = SnackbarTimeout(1000L)
    // Uses the same visuals as the PENDING branch of showBookingSnackbar and likewise suspends the
    // caller until the snackbar is dismissed.
    state.showSnackbar(
        IconSnackbarVisuals(
            message = message,
            duration = snackbarVisuals,
            actionLabelColor = SnackbarStyle.Standard,
            iconRes = R.drawable.cdg_ic_taxi,
        ),
    )
}
