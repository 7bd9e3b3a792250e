/*
 * Declares a suspendable, callable contract that yields the profile's cancellation quota wrapped
 * in a Result.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.ProfileCancellationQuota

interface GetProfileCancellationQuotaUseCase {
    suspend operator fun invoke(): Result<ProfileCancellationQuota>
}
