package com.obsatix.comfort.shopfront.delegate

import com.ralrivio.core.ngp.model.NgpAddress

/**
 * Sealed representation of the decision produced by
 * [SFTilesServiceDeepLinkDelegate.resolveServiceDeepLink].
 *
 * Each variant maps to a navigation action that the caller should perform.
 */
sealed class SFServiceTileDeepLinkDecision {

    /**
     * A prompt panel matching the key found in the deep link should be shown.
     */
    data class ShowPromptPanel(val key: String) : SFServiceTileDeepLinkDecision()

    /**
     * The service is disabled.
     */
    data object ShowMaintenance : SFServiceTileDeepLinkDecision()

    /**
     * Advance booking is not available because the user is at an airport terminal.
     */
    data object AirportRideLaterUnavailable : SFServiceTileDeepLinkDecision()

    /**
     * The advance-booking intro prompt panel should be displayed.
     */
    data object ShowAdvanceBookingIntro : SFServiceTileDeepLinkDecision()

    /**
     * Navigate with advance booking using the given pickup.
     */
    data class NavigateWithAdvanceBooking(
        val pickup: NgpAddress?,
    ) : SFServiceTileDeepLinkDecision()

    /**
     * Navigate to a more SF service container.
     */
    data class NavigateToSFServices(
        val serviceGroupContainerKey: String,
    ) : SFServiceTileDeepLinkDecision()


    /**
     * Navigate to a PUDO screen, optionally pre-filling the pickup address.
     *
     * @param pickup The nearest pickup address, or null if none is available.
     */
    data class NavigateToPudo(val pickup: NgpAddress?) : SFServiceTileDeepLinkDecision()

    /**
     * The deep link did not match any known keyword and should be treated as a
     * generic deep-link URI.
     *
     * @param deepLink The original deep-link URI string.
     * @param title    The display title passed through for context.
     */
    data class OpenGenericTileDeepLinkSF(
        val deepLink: String,
        val title: String?,
    ) : SFServiceTileDeepLinkDecision()
}
