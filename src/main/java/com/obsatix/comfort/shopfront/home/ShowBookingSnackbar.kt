/*
 * Maps an active-booking status change to a localised message and shows it in a snackbar with a
 * taxi icon. The status code also sets a completion flag: true on COMPLETED, false for pending,
 * confirmed and passenger on board, and unchanged for any other code.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.material3.SnackbarHostState
import com.obsatix.comfort.R
import com.ralrivio.core.base.BookingStatus
import unnamed.ActiveBookingEvent
import unnamed.IconSnackbarVisuals
import unnamed.SnackbarStyle
import unnamed.SnackbarTimeout
import unnamed.rv4

/** Shows a localised snackbar describing [status], flagging completion on [flag]. */
internal suspend fun showBookingSnackbar(
    status: ActiveBookingEvent.StatusChanged,
    flag: rv4<Boolean>,
    fragment: ShopfrontFragment,
    state: SnackbarHostState,
) {
    // Each code is compared with a BookingStatus entry's status value. For example, a code equal
    // to CONFIRMED.status sets the flag to false and picks the confirmed string.
    val message =
        when (status.statusCode) {
            BookingStatus.PENDING.status -> {
                flag.value = false
                fragment.resources.getString(R.string.active_booking_snack_bar_pending)
            }

            BookingStatus.CONFIRMED.status -> {
                flag.value = false
                fragment.resources.getString(R.string.active_booking_snack_bar_confirmed)
            }

            BookingStatus.PAX_ON_BOARD.status -> {
                flag.value = false
                fragment.resources.getString(R.string.active_booking_snack_bar_pax_on_board)
            }

            // COMPLETED and unmatched codes both give an empty message.
            BookingStatus.COMPLETED.status -> {
                flag.value = true
                ""
            }

            else -> {
                ""
            }
        }
    val snackbarVisuals = SnackbarTimeout(1000L)
    // showSnackbar suspends until the snackbar is dismissed, so the caller's coroutine waits here.
    // The flag is already set before this call.
    state.showSnackbar(
        IconSnackbarVisuals(
            message = message,
            duration = snackbarVisuals,
            actionLabelColor = SnackbarStyle.Standard,
            iconRes = R.drawable.cdg_ic_taxi,
        ),
    )
}
