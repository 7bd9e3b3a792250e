/*
 * Focus listener that sets the flag when focus is gained and never clears it when focus is lost.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.runtime.MutableState

class OnFocusChange(private val focused: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            focused.value = true
        }
    }
}
