/*
 * Renders the change-payment enabled state from the user's insurance info; a null value is
 * skipped.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo

internal class InsuranceInfoCollector(private val fragment: ActiveBookingChangePaymentFragment) {
    suspend operator fun invoke(info: NgpUserInsuranceInfo?) {
        if (info != null)
            fragment.renderChangePaymentEnable(info)
    }
}
