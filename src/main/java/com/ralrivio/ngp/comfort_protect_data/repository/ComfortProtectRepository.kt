/*
 * Declares suspend calls that return insurance menu, status and policy history, a Flow of stored
 * user insurance info, and calls that save that info or change opt-in, profile and activation
 * state, each returning BaseSuccess.
 */
package com.ralrivio.ngp.comfort_protect_data.repository

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistory
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.CreateUpdateInsuranceProfileUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.UpdateOptInUseCase
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import kotlinx.coroutines.flow.Flow

interface ComfortProtectRepository {
    suspend fun getInsuranceMenu(): InsuranceMenu
    /**
     * ptdId defaults to null, so callers may omit it.
     */
    suspend fun getUserInsuranceStatusFromRemote(jobType: String, paymentModeCode: PaymentMode, ptdId: String? = null): NgpUserInsuranceInfo
    suspend fun getPolicyHistoryFromRemote(): NgpPolicyHistory
    /**
     * Not suspend: callers get a Flow to collect, not a single awaited value.
     */
    fun getUserInsuranceInfoFromLocal(): Flow<NgpUserInsuranceInfo>
    suspend fun saveUserInsuranceInfo(domain: NgpUserInsuranceInfo)
    suspend fun updateOptIn(param: UpdateOptInUseCase.Param): BaseSuccess
    suspend fun createUpdateInsuranceProfile(param: CreateUpdateInsuranceProfileUseCase.Param): BaseSuccess
    suspend fun activateInsurance(): BaseSuccess
    suspend fun deactivateInsurance(): BaseSuccess
}
