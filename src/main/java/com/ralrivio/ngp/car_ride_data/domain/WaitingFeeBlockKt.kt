/*
 * Time helpers over waiting-fee blocks: a block lookup by time, the gap between the last two
 * blocks, and a fee check.
 */
@file:JvmName("WaitingFeeBlockKt")

package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.extensions.toEpochMillis
import com.ralrivio.core.util.orZero

fun WaitingFeeBlock.findMatchingBlock(givenTimeInMillis: Long): ApplicableBlock? {
    return if (applicableBlocks.isNotEmpty()) {
        // The first block in list order whose nextChargeAt is after the given time wins. With next
        // charges at 1000 and 2000 ms, a time of 1500 picks the second block and 2500 falls back
        // to the last.
        val matchingBlock = applicableBlocks.find { block ->
            // Check if the givenTimeInMillis falls within the range of the current block
            givenTimeInMillis < block.nextChargeAt?.toEpochMillis().orZero()
        }

        matchingBlock ?: applicableBlocks.last()
    } else {
        null
    }
}

fun WaitingFeeBlock?.getTimeBetweenLastTwoBlocksInMillis(): Long {
    val firstWaitingFeeBlock = this
    val blocks = firstWaitingFeeBlock?.applicableBlocks ?: return 0
    val lastIndex = blocks.lastIndex
    val secondToLastBlock = blocks.getOrNull(lastIndex - 1)
    val lastBlock = blocks.getOrNull(lastIndex)
    return if (secondToLastBlock != null && lastBlock != null) {
        // Fewer than two blocks or a null receiver gives 0. Waited minutes of 5 and then 8 give
        // 180000 ms.
        val neededWaitingTimeDelta =
            kotlin.math.max(0, lastBlock.waitedTimeMin - secondToLastBlock.waitedTimeMin)
        neededWaitingTimeDelta.toLong() * 60 * 1000 // Convert minutes to milliseconds
    } else {
        0
    }
}

fun ApplicableBlock?.hasFee(): Boolean {
    return this?.paxChargeFee.orZero() > 0.0
}
