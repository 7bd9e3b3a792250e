/*
 * Returns outstanding fees only when the cancellation feature is enabled in config. Otherwise it
 * returns a default-constructed OutstandingFees without calling the use case.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase

class GetOutstandingFeeDelegateImpl(
    private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
    private val configRepository: ConfigDataContract.Repository
) : GetOutstandingFeeDelegate {

    override suspend fun getOutstandingFees(): OutstandingFees =
        if (configRepository.isCancellationFeatureEnabled()) {
            getOutstandingFeeUseCase.invoke(null)
        } else OutstandingFees()
}
