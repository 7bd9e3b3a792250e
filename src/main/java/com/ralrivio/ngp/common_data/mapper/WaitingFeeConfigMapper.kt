/*
 * Maps a waiting-fee response to its domain model: a null id becomes an empty string, and
 * blockTime and fee go through orZero.
 */
package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.common_data.data_source.remote.response.WaitingFeeConfigResponse
import com.ralrivio.ngp.common_data.domain.WaitingFeeConfig

fun WaitingFeeConfigResponse.toDomain(): WaitingFeeConfig = WaitingFeeConfig(
    id = id.orEmpty(),
    blockTime = blockTime.orZero(),
    fee = fee.orZero(),
)
