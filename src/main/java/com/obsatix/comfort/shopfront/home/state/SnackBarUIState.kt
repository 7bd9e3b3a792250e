/*
 * Lists every snackbar the home screen can show, from Hidden for none to variants that carry fee,
 * booking, activity-count or vehicle-tracking data.
 */
package com.obsatix.comfort.shopfront.home.state

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState

sealed interface SnackBarUIState {
    data object Hidden : SnackBarUIState
    data object VerifyEmailFailureSnackBar : SnackBarUIState
    data object TrustDeviceSuccessSnackBar : SnackBarUIState
    /**
     * feeIDs is a List<Any>, so the List<String> in OutstandingFeeState.Success fits here without
     * conversion.
     */
    data class OutstandingFeeSnackBar(
        val outStandingFee: Double,
        val feeIDs: List<Any>
    ) : SnackBarUIState

    data class ActiveBookingSnackBar(
        val activeBookingStatus: Int,
        val detail: NgpBookingDetail,
        val tripState: OdrdTripState?
    ) : SnackBarUIState
    data class MultipleInProgressSnackBar(val noOfActivities: Int) : SnackBarUIState
    data class AutonomousVehicleSnackBar(val status: String, val trackingId: String) : SnackBarUIState
}
