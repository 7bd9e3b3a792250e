/*
 * Resizes and re-lays out the booking fare list as the bottom sheet is dragged, expanded or
 * collapsed. A boolean ref, shared with whoever creates this callback, marks that a resize has
 * already run during the current slide. onSlide sets it the first time the offset passes 0.1, and
 * reaching the expanded or collapsed state clears it. Each fragment call is wrapped so that an
 * exception is only printed and never rethrown.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import timber.log.Timber

class BookingFragmentAnimateBottomSheetCallback(
    private val isRunningSwapVehicleAndFares: Ref.BooleanRef,
    private val fragment: BookingFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets below 0.1 are skipped. These are near the collapsed position, or negative while
        // moving toward hidden. For example, 0.05 does nothing, while 0.3 triggers the resize.
        if (slideOffset in 0.1..1.0) {
            try {
                // The flag limits the resize to once per slide instead of once per frame.
                if (!isRunningSwapVehicleAndFares.element) {
                    fragment.updateRecyclerHeight(false)
                    isRunningSwapVehicleAndFares.element = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            try {
                // The flag is cleared before the validity checks, so the next slide can resize
                // again even when the fragment cannot be updated now.
                isRunningSwapVehicleAndFares.element = false
                if (!fragment.isAdded || fragment.view == null || fragment.isDetached || fragment.isStateSaved) {
                    Timber.d("Fragment is not in a valid state for operation")
                } else if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    Timber.d("View's lifecycle is not active")
                } else {
                    // Passing false selects the expanded layout, the mirror of the collapsed
                    // branch below.
                    fragment.swapVehicleAndFares(false)
                    fragment.vehicleTypeAndFareAdapter.isBottomSheetCollapsed = false
                    fragment.updateRecyclerHeight(false)
                    fragment.vehicleTypeAndFareList?.let {
                        fragment.sendOtherVehiclesAnalyticsEvent(it)
                    }
                    fragment.binding.rvVehiclesFares.setUserScrollEnabled(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning here means a failure in the expanded handling also skips hiding the
                // banner below.
                return
            }
        }

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            try {
                isRunningSwapVehicleAndFares.element = false
                fragment.swapVehicleAndFares(true)
                fragment.vehicleTypeAndFareAdapter.isBottomSheetCollapsed = true
                fragment.updateRecyclerHeight(true)
                fragment.binding.rvVehiclesFares.setUserScrollEnabled(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Every state other than collapsed hides the banner, including dragging and settling.
        if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
            try {
                fragment.hideCPOptInBanner()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
