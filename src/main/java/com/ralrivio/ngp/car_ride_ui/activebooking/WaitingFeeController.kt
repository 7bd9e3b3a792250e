/*
 * Tracks which waiting-fee block applies to an active booking and drives a countdown until the
 * next charge. startWaiting records the block config, publishes the starting block and anchors a
 * monotonic start time to a server timestamp. handleNextBlock then steps through the config's
 * block list, and syncTimer re-derives the block from estimated server time once the local
 * schedule has fallen behind. cancel clears the state. The applied block and the countdown are
 * exposed as flows for observers.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.os.SystemClock
import com.ralrivio.core.extensions.toEpochMillis
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock
import com.ralrivio.ngp.car_ride_data.domain.WaitingFeeBlock
import com.ralrivio.ngp.car_ride_data.domain.findMatchingBlock
import com.ralrivio.ngp.car_ride_data.domain.getTimeBetweenLastTwoBlocksInMillis
import com.ralrivio.ngp.car_ride_ui.util.CountdownTicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

data class WaitingFeeController(private val scope: CoroutineScope) {
    private val tag = "WaitingFee"

    // Internal vars
    private var waitingFeeBlockConfig: WaitingFeeBlock? = null
    private var initialBlock: ApplicableBlock? = null
    private var initialRemainingMillis: Long = 0
    private var initServerTimeInMillis: Long = 0
    private var startTime: Long = 0
    /**
     * Zero until a non-null block has been started. Measured on the monotonic clock, so wall-clock
     * changes on the device do not shift it.
     */
    private val elapsedSinceStart: Long get() = if (startTime == 0L) 0 else monotonicNow - startTime
    private val monotonicNow: Long get() = SystemClock.elapsedRealtime()

    private var hasWaitingFeeAcknowledgement = false
    fun hasAcknowledgedWaitingFee() = hasWaitingFeeAcknowledgement


    fun setHasWaitingFeeAcknowledgement(hasWaitingFeeAcknowledgement: Boolean) {
        this.hasWaitingFeeAcknowledgement = hasWaitingFeeAcknowledgement
    }

    private val waitingFeeCountdownTicker = CountdownTicker(scope)
    val countdownState: StateFlow<CountdownTicker.State> = waitingFeeCountdownTicker.state
    val countdownFinishedEvent: SharedFlow<Unit> = waitingFeeCountdownTicker.finished


    /**
     * Returns the entry after the applied block in the config's list. It is null when no block is
     * applied, the applied block is the max one, there is no config, the block is not in the list,
     * or it is the last entry.
     */
    private val nextBlock: ApplicableBlock?
        get() {
            val current = appliedWaitingFeeBlockState.value ?: return null
            if (current.isMaxBlock) return null
            val blocks = waitingFeeBlockConfig?.applicableBlocks ?: return null
            val idx = blocks.indexOfFirst { it == current }
            if (idx != -1 && idx + 1 < blocks.size) {
                return blocks[idx + 1]
            }
            return null
        }

    /**
     * Expected elapsed time from start until the current block's charge. Example: with 30,000 ms
     * initially remaining and a current nextChargeAt 60,000 ms after the initial one, the result
     * is 90,000 ms.
     */
    private val timeBetweenInitialAndCurrentBlock: Long
        get() {
            val current = appliedWaitingFeeBlock ?: return 0
            val initial = initialBlock ?: return 0
            return if (current.additionalFeeConfigId == initial.additionalFeeConfigId) {
                initialRemainingMillis
            } else {
                val initialNextChargeAt = initial.nextChargeAt?.toEpochMillis()
                val diff = current.nextChargeAt?.toEpochMillis()?.let { it - initialNextChargeAt.orZero() }
                diff.orZero() + initialRemainingMillis
            }
        }

    private val _appliedWaitingFeeBlockState = MutableStateFlow<ApplicableBlock?>(null)
    val appliedWaitingFeeBlockState: StateFlow<ApplicableBlock?> =
        _appliedWaitingFeeBlockState.asStateFlow()
    val appliedWaitingFeeBlock: ApplicableBlock? get() = appliedWaitingFeeBlockState.value

    private fun updateAppliedWaitingBlock(block: ApplicableBlock?) {
        _appliedWaitingFeeBlockState.update { block }
    }

    /**
     * True only before any start or after cancel.
     */
    val isNotStarted: Boolean get() = waitingFeeBlockConfig == null && appliedWaitingFeeBlock == null

    /**
     * Does nothing if never started. The initial-block timing fields and the acknowledgement flag
     * are left as they are.
     */
    fun cancel() {
        if (isNotStarted) return
        appliedWaitingFeeBlock?.let {
            Timber.tag("ActiveBookingFlow").d("cancelled WaitingFee process [$it]")
        }
        waitingFeeCountdownTicker.cancel()
        waitingFeeBlockConfig = null
        updateAppliedWaitingBlock(null)
    }

    /**
     * Every call clears the acknowledgement. A null initialBlock publishes null and starts no
     * countdown.
     */
    fun startWaiting(
        blockConfig: WaitingFeeBlock?,
        initialBlock: ApplicableBlock?,
        initialRemainingMillis: Long,
        initServerTimeInMillis: Long
    ) {
        waitingFeeBlockConfig = blockConfig
        updateAppliedWaitingBlock(initialBlock)
        setHasWaitingFeeAcknowledgement(false)
        if (initialBlock != null) {
            this.initialBlock = initialBlock
            startTime = SystemClock.elapsedRealtime()
            this.initialRemainingMillis = initialRemainingMillis
            this.initServerTimeInMillis = initServerTimeInMillis
            // A max block has no further charge, so no countdown runs for it.
            if (!initialBlock.isMaxBlock) {
                Timber.tag("ActiveBookingFlow").d("startWaitingFeeTimer: initServerTimeInMillis, initialBlock, initialRemainingMillis: [$initServerTimeInMillis, $initialBlock, $initialRemainingMillis]")
                waitingFeeCountdownTicker.startUntil(initialRemainingMillis)
            }
        }
    }

    /**
     * True when more time has passed since start than the schedule expects. This happens, for
     * example, when handleNextBlock calls were missed while ticks were not observed.
     */
    private val isTimerOutDate: Boolean
        get() {
            return if (isNotStarted) {
                false
            } else if (appliedWaitingFeeBlock?.isMaxBlock == true) {
                false
            } else {
                elapsedSinceStart > timeBetweenInitialAndCurrentBlock
            }
        }

    fun syncTimer() {
        if (isTimerOutDate) {
            // Estimates current server time from the anchored server timestamp plus monotonic
            // elapsed time.
            val serverNow = initServerTimeInMillis + elapsedSinceStart
            val nextBlock = waitingFeeBlockConfig?.findMatchingBlock(serverNow)
            if (nextBlock != null) {
                val nextChargeAtTime = nextBlock.nextChargeAt?.toEpochMillis().orZero()
                val remainingTime = nextChargeAtTime - serverNow
                Timber.tag("ActiveBookingFlow").d("syncTimer: new block [$nextBlock]")
                // Restarting re-anchors startTime and the server time to the matched block, so
                // later staleness checks measure from this point.
                startWaiting(waitingFeeBlockConfig, nextBlock, remainingTime, serverNow)
            }
        }
    }


    /**
     * Advances exactly one block and does nothing when there is no next block. The new countdown
     * length comes from the config's gap between its last two blocks, not from the block's own
     * nextChargeAt.
     */
    fun handleNextBlock() {
        Timber.tag(tag).d("finished a block [$appliedWaitingFeeBlock]")
        if (nextBlock != null) {
            Timber.tag("ActiveBookingFlow").d("start new block [$nextBlock]")
            val newBlock = nextBlock
            updateAppliedWaitingBlock(newBlock)
            if (newBlock?.isMaxBlock == false) {
                val remainingMillis =
                    waitingFeeBlockConfig.getTimeBetweenLastTwoBlocksInMillis()
                waitingFeeCountdownTicker.startUntil(remainingMillis)
            }
        }
    }

}
