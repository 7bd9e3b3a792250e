package com.ralrivio.taxi_ui.chooseprofile

import unnamed.ProfileSelectionState

internal class TripPurposeSelection(
    private val state: ProfileSelectionState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val flow = state.tripTag()
        // Retry until the purpose is applied to the latest tag
        do {
            // Re-read on every pass. Only purpose differs between the value read and the value
            // offered.
            val oldValue = flow.value
        } while (!flow.e(oldValue, oldValue.copy(purpose = it)))
    }
}
