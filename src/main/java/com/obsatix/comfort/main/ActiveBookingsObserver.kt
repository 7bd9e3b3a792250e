/*
 * Collects the view model's active-bookings flow while the owner is at least STARTED and, for each
 * value, takes one action chosen in priority order: fetch bookings, handle maintenance mode, show
 * the relaunch dialog, show a forced-logout reason dialog, or stop re-fetching. repeatOnLifecycle
 * stops collection when the owner falls below STARTED and restarts it when the owner returns.
 * collectLatest cancels unfinished handling of a value when a newer one arrives. Only the first
 * matching branch runs, so an active booking takes precedence over the maintenance redirect and
 * both dialogs.
 */
package com.obsatix.comfort.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.R
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * repeatOnLifecycle suspends until the owner is destroyed, so the caller must launch this in its
 * own coroutine.
 */
suspend fun observeActiveBookings(owner: LifecycleOwner, activity: MainActivity) =
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.mainViewModel.hasActiveBookingsFlow.collectLatest { hasActiveBookings ->
            Timber
                .tag("BOOKING_OUT_COME")
                .d("hasActiveBookings(Main): $hasActiveBookings")

            // Branch order is the priority: moving a branch changes which condition wins when
            // several hold at once.
            when {
                // Clause 1: active bookings present → fetch them
                hasActiveBookings -> {
                    Timber.tag("BOOKING_OUT_COME").i("submitted fetchBooking Job @ clause 1 ")
                    activity.mainViewModel.fetchBookingJob()
                }

                // Maintenance is only checked when there are no active bookings.
                activity.mainViewModel.isMaintenanceEnabled() -> {
                    if ((activity.currentDestinationId == R.id.maintenanceFragment) ||
                        (activity.currentDestinationId == R.id.ngpSearchingFragment)
                    ) {
                        // Clause 2: maintenance is enabled and we are on the maintenance screen or
                        //           on the NGP searching screen → keep fetching bookings
                        Timber.tag("BOOKING_OUT_COME").i("submitted fetchBooking Job @ clause 2 ")
                        activity.mainViewModel.fetchBookingJob()
                    } else {
                        // Clause 3: maintenance is enabled and we are on any other screen
                        //           → redirect to the maintenance screen and stop polling
                        activity.mainViewModel.cancelReFetchBookingJob()
                        // Re-fetching is cancelled first, so bookings are not polled after leaving
                        // for the maintenance screen; the current destination is finished.
                        activity.globalNavigator.navigateToMaintenance(
                            finishCurrentDestination = true
                        )
                        Timber.tag("RemoteConfigDataSource").i("from UI to maintenance")
                    }
                }

                activity.shouldShowRelaunchDialog -> {
                    val fragmentManager = activity.supportFragmentManager
                    // Marking the trust-device dialog as dismissed also makes observeRefreshToken
                    // skip its logout while the relaunch dialog is up.
                    activity.mainViewModel.setTrustDeviceDialogDismissed(value = true)
                    activity.relaunchDialog.show(fragmentManager, "RELAUNCH_DIALOG")
                    // show() only schedules the fragment transaction, so it is executed now and
                    // the dialog is attached before the next value is handled.
                    fragmentManager.executePendingTransactions()
                }

                activity.mainViewModel.forceLogoutHelper.isEligible() -> {
                    // If the config is null, handling of this value ends here: no dialog is shown
                    // and re-fetching is left running.
                    activity.forceLogoutHelper.showLogoutReasonDialogIfNeeded(
                        activity = activity,
                        fragmentManager = activity.supportFragmentManager,
                        config = activity.mainViewModel.forceLogoutHelper.config ?: return@collectLatest,
                        onCancelCallback = activity.mainViewModel::cancelReFetchBookingJob,
                        onLogoutCallback = { activity.mainViewModel.forceLogoutHelper.setHasForceLogout(true)
                            activity.mainViewModel.logOut()
                        }
                    )
                }

                else -> {
                    // Nothing to handle → stop re-fetching bookings
                    activity.mainViewModel.cancelReFetchBookingJob()
                }
            }
        }
    }
