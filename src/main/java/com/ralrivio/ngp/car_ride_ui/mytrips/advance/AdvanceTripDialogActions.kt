/*
 * Adds trip-screen callbacks to the base dialog actions for implementers.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.core.base.BaseDialogActions

interface AdvanceTripDialogActions : BaseDialogActions {
    fun onNavigateBack()

    fun onEditPaymentClicked()

    fun onRedispatchJobAcknowledged()

    fun onRefreshBookingData()

    /**
     * jobNo is nullable, so implementers must handle a missing job number.
     */
    fun onNavigateToFeedback(jobNo: String?)
}
