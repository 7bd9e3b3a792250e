/*
 * Connects the comfort-protect insurance use cases to a remote service and a local DAO. Every
 * suspend method switches to the injected dispatcher, makes one service or DAO call, and converts
 * between request, response, entity and domain types through the mapper extensions. Service write
 * calls are reduced to a BaseSuccess. Remote status and local storage stay separate: nothing here
 * stores the remote status locally, so a caller must pass it to saveUserInsuranceInfo itself.
 */
package com.ralrivio.ngp.comfort_protect_data.repository

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.comfort_protect_data.data_source.local.dao.ComfortProtectDao
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpComfortProtectService
import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistory
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.mapper.toDomain
import com.ralrivio.ngp.comfort_protect_data.mapper.toEntity
import com.ralrivio.ngp.comfort_protect_data.mapper.toRequest
import com.ralrivio.ngp.comfort_protect_data.usecase.CreateUpdateInsuranceProfileUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.UpdateOptInUseCase
import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO. Passing another one moves all service and DAO work
 * onto it, including the mapping in the local flow.
 */
class ComfortProtectRepositoryImpl(
    private val service: NgpComfortProtectService,
    private val dao: ComfortProtectDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ComfortProtectRepository {
    override suspend fun activateInsurance(): BaseSuccess = withContext(dispatcher) {
        service.activateInsurance().toBaseSuccess()
    }

    override suspend fun createUpdateInsuranceProfile(
        param: CreateUpdateInsuranceProfileUseCase.Param
    ): BaseSuccess = withContext(dispatcher) {
        service.createUpdateInsuranceProfile(param.toRequest()).toBaseSuccess()
    }

    override suspend fun deactivateInsurance(): BaseSuccess = withContext(dispatcher) {
        service.deactivateInsurance().toBaseSuccess()
    }

    override suspend fun getInsuranceMenu(): InsuranceMenu = withContext(dispatcher) {
        service.getInsuranceMenu().toDomain()
    }

    override suspend fun getPolicyHistoryFromRemote(): NgpPolicyHistory = withContext(dispatcher) {
        service.getPolicyHistory().toDomain()
    }

    /**
     * This method is not suspend and returns a cold flow. flowOn runs the DAO query and the
     * mapping upstream on the dispatcher, while the collector keeps its own context.
     */
    override fun getUserInsuranceInfoFromLocal(): Flow<NgpUserInsuranceInfo> {
        return dao.getUserInsuranceInfo()
            .map { it.toDomain() }
            .flowOn(dispatcher)
    }

    override suspend fun getUserInsuranceStatusFromRemote(
        jobType: String,
        paymentModeCode: PaymentMode,
        ptdId: String?
    ): NgpUserInsuranceInfo = withContext(dispatcher) {
        service.getInsuranceStatus(jobType, paymentModeCode.code, ptdId)
            .toDomain(jobType, paymentModeCode, ptdId)
    }

    /**
     * The declared Unit type makes withContext's block coerce to Unit, so the DAO call's return
     * value is dropped.
     */
    override suspend fun saveUserInsuranceInfo(domain: NgpUserInsuranceInfo): Unit = withContext(dispatcher) {
        dao.saveUserInsuranceInfo(domain.toEntity())
    }

    override suspend fun updateOptIn(param: UpdateOptInUseCase.Param): BaseSuccess = withContext(dispatcher) {
        service.updateOptIn(param.toRequest()).toBaseSuccess()
    }
}
