/*
 * Maps the network fee response to the domain OutstandingFees. A missing fee list becomes an empty
 * list, and the threshold passes through orZero.
 */
@file:JvmName("OutstandingFeesResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees

fun OutstandingFeesResponse.toDomain(): OutstandingFees {
    return OutstandingFees(
        data?.map { it.toDomain() } ?: emptyList(),
        cashlessThresholdConfig.orZero()
    )
}
