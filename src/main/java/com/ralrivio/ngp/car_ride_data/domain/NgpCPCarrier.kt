package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.domain.PaymentMode

/**
 * Holds the CDG Protect flags and booking configuration used to decide which booking views are shown.
 *
 * Use [EMPTY] as the default value.
 */
data class NgpCPCarrier(
    val insuranceEnabled: Boolean?,
    val cdgProtectEnable: Boolean?,
    val userEligibility: Boolean?,
    val jobType: String,
    val vehicleTypeId: Int,
    val paymentMode: PaymentMode,
    val productId: String?
) {
    companion object {
        /**
         * Null flags make every display check false, since each compares with == true, and product
         * STD001 matches no product rule there.
         */
        val EMPTY = NgpCPCarrier(
            insuranceEnabled = null,
            cdgProtectEnable = null,
            userEligibility = null,
            jobType = "IMMEDIATE",
            vehicleTypeId = 0,
            paymentMode = PaymentMode.defaultMode,
            productId = "STD001"
        )
    }
}
