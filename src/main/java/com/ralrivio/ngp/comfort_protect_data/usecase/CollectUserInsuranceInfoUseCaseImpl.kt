/*
 * Returns ComfortProtectRepository's local insurance-info Flow as is, with no mapping, filtering
 * or error handling, so collectors see exactly what the repository emits.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import kotlinx.coroutines.flow.Flow

class CollectUserInsuranceInfoUseCaseImpl(
    private val repository: ComfortProtectRepository
) : CollectUserInsuranceInfoUseCase {

    override fun invoke(): Flow<NgpUserInsuranceInfo> {
        return repository.getUserInsuranceInfoFromLocal()
    }
}
