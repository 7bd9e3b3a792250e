/*
 * Returns the repository's trip reason stream unchanged, adding no mapping, error handling or
 * retry, so collectors see repository exceptions directly.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.TripReason
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import kotlinx.coroutines.flow.Flow

internal class NgpGetTripReasonUseCaseImpl(
    private val settingRepository: NgpSettingRepository,
) : NgpGetTripReasonUseCase {
    override operator fun invoke(): Flow<List<TripReason>> {
        return settingRepository.getTripReason()
    }
}
