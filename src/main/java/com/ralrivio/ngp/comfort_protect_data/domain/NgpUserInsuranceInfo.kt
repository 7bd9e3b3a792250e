/*
 * Carries a user's insurance settings, eligibility, price and comfort protect registration state;
 * the companion EMPTY supplies a default in which every flag is false.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

import com.ralrivio.core.domain.PaymentMode

data class NgpUserInsuranceInfo(
    val jobType: String,
    val paymentMode: PaymentMode,
    val insuranceEnabled: Boolean,
    val isFreeInsurance: Boolean,
    val userEligibility: Boolean,
    val insurancePrice: String,
    val isComfortProtectRegistered: Boolean,
    val ptdId: String? = null,
) {
    companion object {
        /**
         * The default uses PayOnboard, a price of "0.0" and an empty ptdId rather than the
         * constructor's null default.
         */
        val EMPTY =
            NgpUserInsuranceInfo(
                "",
                PaymentMode.PayOnboard,
                false,
                false,
                false,
                insurancePrice = "0.0",
                isComfortProtectRegistered = false,
                ptdId = "",
            )
    }
}
