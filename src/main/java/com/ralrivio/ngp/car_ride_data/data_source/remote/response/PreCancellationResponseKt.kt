/*
 * Maps the network pre-cancellation response to the domain PreCancellation. The fee and quota pass
 * through orZero and both flags through orFalse, given in the constructor's positional order.
 */
@file:JvmName("PreCancellationResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation

fun PreCancellationResponse.toDomain(): PreCancellation {
    return PreCancellation(
        cancellationFee.orZero(),
        remainCancellationQuota.orZero(),
        canUseQuota.orFalse(),
        cancellationEnabled.orFalse()
    )
}
