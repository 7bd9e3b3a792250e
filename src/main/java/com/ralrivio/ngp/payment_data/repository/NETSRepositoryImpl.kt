package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpNetOnFileService
import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.domain.NgpNETSRegisterToken
import com.ralrivio.ngp.payment_data.mapper.toDomain
import com.ralrivio.ngp.payment_data.use_case.CheckNETSFundUseCase
import com.ralrivio.ngp.payment_data.use_case.GetNETSFundUseCase

class NETSRepositoryImpl(
    private val ngpNetOnFileService: NgpNetOnFileService,
    private val cancellationPaymentService: CancellationPaymentService
) : NETSRepository {

    /**
     * Flattens the use-case params with toMap() and maps the reply to FundDomain; getFund below
     * follows the same path.
     */
    override suspend fun checkNOFFund(params: CheckNETSFundUseCase.Params): FundDomain {
        return cancellationPaymentService.checkFundNOF(params.toMap()).toDomain()
    }

    override suspend fun getFund(params: GetNETSFundUseCase.Params): FundDomain {
        return cancellationPaymentService.getFund(params.toMap()).toDomain()
    }

    override suspend fun registerNofToken(
        countryCode: String,
        mobile: String,
        deviceUDID: String,
        deviceType: String,
        cardRegRef: String,
        netsData: String
    ): NgpNETSRegisterToken {
        // The arguments go in a different order from this method's parameters. Because they are
        // all Strings, a swap would still compile, so keep this order matched to the service call.
        return ngpNetOnFileService.registerNofToken(
            deviceUDID,
            cardRegRef,
            netsData,
            countryCode,
            mobile,
            deviceType
        ).toDomain()
    }
}
