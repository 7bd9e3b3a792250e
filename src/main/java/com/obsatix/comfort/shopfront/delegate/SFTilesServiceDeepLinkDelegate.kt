package com.obsatix.comfort.shopfront.delegate

/**
 * Contract for routing service tile deep links with special-case handling
 * (pudo, advance-booking / ride-later flows, prompt panels).
 *
 * The delegate returns a [SFServiceTileDeepLinkDecision] that the caller
 * interprets and acts upon.
 */
interface SFTilesServiceDeepLinkDelegate {

    /**
     * Resolves the given [request] into a [SFServiceTileDeepLinkDecision].
     *
     * @param request The deep-link request describing the tile's URI, enabled state, and title.
     * @return A decision that tells the caller what action to take.
     */
    suspend fun resolveServiceDeepLink(
        request: SFServiceDeepLinkRequest,
    ): SFServiceTileDeepLinkDecision

    /**
     * Determines whether the advance-booking intro prompt panel should be
     * displayed to the user.
     */
    suspend fun shouldShowAdvanceBookingIntro(): Boolean
}
