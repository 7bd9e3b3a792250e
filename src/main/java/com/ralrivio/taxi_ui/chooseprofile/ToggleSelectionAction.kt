/*
 * Flips the screen state's business flag when invoked, reading the current value from the
 * isBusiness state passed in rather than from the screen state itself.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.runtime.State
import unnamed.ProfileScreenState

// Action handler
internal class ToggleSelectionAction(
    private val state: ProfileScreenState,
    private val isBusiness: State<Boolean>
) {
    operator fun invoke() {
        state.isBusiness.value = !isBusiness.value
    }
}
