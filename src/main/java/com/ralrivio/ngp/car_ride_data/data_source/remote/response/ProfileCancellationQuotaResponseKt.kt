/*
 * Maps the response to ProfileCancellationQuota. A null quota object or a null left count reaches
 * orZero as null, and a null flag reaches orFalse.
 */
@file:JvmName("ProfileCancellationQuotaResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.ProfileCancellationQuota

fun ProfileCancellationQuotaResponse.toDomain(): ProfileCancellationQuota =
    ProfileCancellationQuota(
        cancellationQuota?.left.orZero(),
        cancellationQuotaEnabled.orFalse()
    )
