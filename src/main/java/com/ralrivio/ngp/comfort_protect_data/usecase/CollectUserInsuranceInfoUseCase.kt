/*
 * Declares a non-suspending use case that exposes a Flow of NgpUserInsuranceInfo.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import kotlinx.coroutines.flow.Flow

interface CollectUserInsuranceInfoUseCase {
    operator fun invoke(): Flow<NgpUserInsuranceInfo>
}
