/*
 * Extension mappers turn nullable waiting-fee responses into domain objects. Each missing field is
 * replaced with an empty, zero or false default. The block mapper calls the per-item mapper once
 * for each applicable block.
 */
@file:JvmName("WaitingFeeBlockResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock
import com.ralrivio.ngp.car_ride_data.domain.WaitingFeeBlock

fun WaitingFeeBlockResponse.toDomain(): WaitingFeeBlock {
    // A null list becomes an empty list, so the domain object never holds a null block list.
    val totalApplicableBlockList = (this.applicableBlocks?.map {
        it.toDomain()
    }) ?: kotlin.collections.emptyList()

    val totalToolTip = this.toolTip.orEmpty()

    return WaitingFeeBlock(
        applicableBlocks = totalApplicableBlockList,
        toolTip = totalToolTip
    )
}

/**
 * Only nextChargeAt can stay null here. It is converted only when the response supplies it.
 */
fun ApplicableBlockResponse.toDomain(): ApplicableBlock {
    return ApplicableBlock(
        paxChargeFee = this.paxChargeFee.orZero(),
        nextChargeAt = this.nextChargeAt?.toZonedDateTime(),
        additionalFeeConfigId = this.additionalFeeConfigId.orZero(),
        waitedTimeMin = this.waitedTimeMin.orZero(),
        isMaxBlock = this.isMaxBlock.orFalse()
    )
}
