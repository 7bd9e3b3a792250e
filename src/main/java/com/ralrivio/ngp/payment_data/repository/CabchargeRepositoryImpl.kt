/*
 * Pre-authorises a Cabcharge payment by sending the use case parameters to one of two remote
 * services, chosen on each call by a configuration flag. Whichever response comes back is turned
 * into a BaseSuccess by the shared toBaseSuccess mapper.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCabChargeService
import com.ralrivio.ngp.payment_data.use_case.PreAuthCabchargeUseCase

class CabchargeRepositoryImpl(
    private val configRepository: ConfigDataContract.Repository,
    private val cabchargeService: NgpCabChargeService,
    private val cancellationPaymentService: CancellationPaymentService
) : CabchargeRepository {

    override suspend fun preAuth(params: PreAuthCabchargeUseCase.Params): BaseSuccess {
        // The flag is queried on every call, so the endpoint always follows its current value.
        // When it is true, the parameters go to the cancellation service as a single map.
        // Otherwise they go to the Cabcharge service as separate fields.
        val response = if (configRepository.isCancellationFeatureEnabled()) {
            cancellationPaymentService.preAuthCabCharge(params.toMap())
        } else {
            // Named arguments bind each Params field to the service parameter of the same name,
            // even if the order of either signature changes.
            cabchargeService.preAuth(
                deviceUDID = params.deviceUDID,
                cardRegRef = params.cardRegRef,
                refID = params.refID,
                pickupAddrRef = params.pickupAddrRef,
                pickupAddrLat = params.pickupAddrLat,
                pickupAddrLng = params.pickupAddrLng,
                destAddrRef = params.destAddrRef,
                destAddrLat = params.destAddrLat,
                destAddrLng = params.destAddrLng,
                vehTypeID = params.vehTypeID,
                hasTripReason = params.hasTripReason,
                jobType = params.jobType,
                advPickupTime = params.advPickupTime,
                fareType = params.fareType,
                preauthAmt = params.preauthAmt,
                newPreauthCalc = params.newPreauthCalc
            )
        }
        return response.toBaseSuccess()
    }
}
