/*
 * Returns a callback that reads progress.element when it is invoked, not when it is created, and
 * writes that value into progressState.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

fun MotionLayoutSetValue(progressState: MutableState<Float>, progress: Ref.FloatRef): () -> Unit = {
    progressState.value = progress.element
}
