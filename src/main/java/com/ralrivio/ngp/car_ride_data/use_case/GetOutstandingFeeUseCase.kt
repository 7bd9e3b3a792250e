/*
 * Declares a suspend use case returning outstanding fees for an optional payment mode.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees

interface GetOutstandingFeeUseCase {
    suspend operator fun invoke(paymentMode: String?): OutstandingFees
}
