/*
 * Contract for NETS funding: checking and fetching fund details as FundDomain, and registering a
 * token from contact, device, card reference and NETS data.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.domain.NgpNETSRegisterToken
import com.ralrivio.ngp.payment_data.use_case.CheckNETSFundUseCase
import com.ralrivio.ngp.payment_data.use_case.GetNETSFundUseCase

interface NETSRepository {
    suspend fun checkNOFFund(params: CheckNETSFundUseCase.Params): FundDomain
    suspend fun registerNofToken(
        countryCode: String,
        mobile: String,
        deviceUDID: String,
        deviceType: String,
        cardRegRef: String,
        netsData: String
    ): NgpNETSRegisterToken
    /**
     * Returns the same FundDomain type as checkNOFFund, but is driven by GetNETSFundUseCase
     * parameters.
     */
    suspend fun getFund(params: GetNETSFundUseCase.Params): FundDomain
}
