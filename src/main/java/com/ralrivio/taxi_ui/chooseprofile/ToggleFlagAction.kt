/*
 * Writes into state.flag() the negation of the passed State, as read by
 * ChooseProfileFragment.readBooleanFlag, rather than reading state.flag() itself.
 */
package com.ralrivio.taxi_ui.chooseprofile

import unnamed.ProfileSelectionState
import androidx.compose.runtime.State

internal class ToggleFlagAction(
    private val state: ProfileSelectionState,
    private val flag: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.flag().value = !ChooseProfileFragment.readBooleanFlag(flag)
    }
}
