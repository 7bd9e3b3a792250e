/*
 * Awaits the fragment's waitForLayout and only then calls notifyMapButtonClicked.
 */
package com.ralrivio.taxi_ui.pickupdropoff

/**
 * Coroutine handler for PickUpDropOff actions
 */
internal class PickupDropOffActionsCoroutine(
    private val fragment: PickupDropOffFragment
) {

    suspend fun handle() {
        fragment.waitForLayout()
        fragment.notifyMapButtonClicked()
    }
}
