/*
 * Passes the caller's currentTime to the repository and returns its vehicle type stream as is;
 * unlike the setting use case, nothing here wraps errors or retries.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import kotlinx.coroutines.flow.Flow

internal class NgpGetVehicleTypeListUseCaseImpl(
    private val settingRepository: NgpSettingRepository,
) : NgpGetVehicleTypeListUseCase {
    override operator fun invoke(currentTime: Long): Flow<List<VehicleType>> {
        return settingRepository.getListVehicleType(currentTime)
    }
}
