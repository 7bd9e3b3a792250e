/*
 * Hands a waiting-fee block to the fragment's status update from a coroutine and ignores null
 * blocks.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock

internal class WaitingFeeBlockCollector(
    private val fragment: ActiveBookingFragment
) {

    suspend operator fun invoke(block: ApplicableBlock?) {
        if (block == null) return
        fragment.updateWaitingFeeStatus(block)
    }
}
