/*
 * Each call copies the FloatRef's current element into the progress state. Later ref changes
 * appear only after the next call.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

class MotionProgressUpdater(
    private val progressState: MutableState<Float>,
    private val usedProgress: Ref.FloatRef,
) : () -> Unit {
    override fun invoke() {
        progressState.value = usedProgress.element
    }
}
