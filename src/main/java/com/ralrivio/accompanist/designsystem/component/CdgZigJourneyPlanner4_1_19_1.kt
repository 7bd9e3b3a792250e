package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.MutableState

/**
 * Writes state before calling callback, so callback sees the new value. A null callback only
 * updates state.
 */
internal class CdgZigJourneyPlanner4_1_19_1(private val state: MutableState<Boolean>, private val callback: ((Boolean) -> Unit)?) : Function1<Boolean, Unit> { public override fun `invoke`(value: Boolean): Unit {
        state.value = value
        callback?.invoke(value)
    }
}
