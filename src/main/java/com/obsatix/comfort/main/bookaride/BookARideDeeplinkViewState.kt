/*
 * Lists the outcomes the deeplink view model posts. PickUpLocationDetected unlocks the next step,
 * and GoToBooking carries what is needed to open booking.
 */
package com.obsatix.comfort.main.bookaride

import com.ralrivio.core.model.taxi.AddressDomain

sealed class BookARideDeeplinkViewState {
    data object SamePickupAndDest : BookARideDeeplinkViewState()

    data object GoogleFareDeepLinkError : BookARideDeeplinkViewState()

    data object InvalidAddressDetected : BookARideDeeplinkViewState()

    data object PickUpLocationDetected : BookARideDeeplinkViewState()

    data class Error(val e: Throwable) : BookARideDeeplinkViewState()

    /**
     * A plain class rather than a data class, so two instances compare equal only by reference.
     */
    class GoToBooking(
        val pickUp: AddressDomain,
        val dropOff: AddressDomain?,
        val deepLinkId: String?,
        val deepLinkProductId: String?,
    ) : BookARideDeeplinkViewState()
}
