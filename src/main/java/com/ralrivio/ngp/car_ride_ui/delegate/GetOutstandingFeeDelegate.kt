/*
 * Contract for fetching outstanding fees through one suspending call.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees

interface GetOutstandingFeeDelegate {
    suspend fun getOutstandingFees(): OutstandingFees
}
