/*
 * When invoked, copies the ref's current float into the MutableState, reading it then rather than
 * at construction.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class SetFloatValueAction(
    private val state: MutableState<Float>,
    private val ref: Ref.FloatRef,
) : () -> Unit {
    override fun invoke() {
        state.value = ref.element
    }
}
