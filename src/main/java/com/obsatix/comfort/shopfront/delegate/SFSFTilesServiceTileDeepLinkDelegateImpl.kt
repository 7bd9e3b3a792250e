package com.obsatix.comfort.shopfront.delegate

import android.net.Uri
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Default implementation of [SFTilesServiceDeepLinkDelegate].
 *
 * Returns a [SFServiceTileDeepLinkDecision] that the caller acts upon.
 */
class SFSFTilesServiceTileDeepLinkDelegateImpl(
    private val locationProvider: LocalLocationProvider,
    private val getNearestLocationUseCase: GetNearestLocationUseCase,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val shopFrontUIDelegate: ShopFrontUIDelegate,
    private val prefs: Prefs,
    private val advanceJobAnalytics: AdvanceJobAnalytics,
) : SFTilesServiceDeepLinkDelegate {

    private suspend fun fetchNearestAddress(): NgpAddress? {
        val location = locationProvider.location.value ?: return null
        return getNearestLocationUseCase(
            GetNearestLocationUseCase.Params(
                location.latitude,
                location.longitude,
            ),
        ).data?.address?.firstOrNull()
    }

    /**
     * Parses the request's deep link and returns the corresponding
     * [SFServiceTileDeepLinkDecision].
     *
     *   1. Short-circuits to `ShowMaintenance` when the service is disabled.
     *   2. Returns a `ShowPromptPanel(key)` when the "action" query parameter
     *      or the host carries a `prompt-panel=<key>` tag.
     *   3. Returns `NavigateToSFServices` when the host names "moreSFService".
     *   4. For ride-later, or advance-booking on a pudo host, performs the
     *      airport restriction check and returns the matching decision.
     *   5. Returns `OpenGenericTileDeepLinkSF` when the host is neither pudo nor taxi.
     *   6. Otherwise returns `NavigateToPudo` with the nearest address.
     */
    override suspend fun resolveServiceDeepLink(
        request: SFServiceDeepLinkRequest,
    ): SFServiceTileDeepLinkDecision {
        // Checked before parsing, so a disabled tile always shows maintenance whatever its link.
        if (!request.enabled) {
            return SFServiceTileDeepLinkDecision.ShowMaintenance
        }

        val uri = Uri.parse(request.deepLink)

        // The match ignores case and finds the word anywhere in the host; a null host never
        // matches.
        val isPudoHost = uri.host?.contains("pudo", true) == true
        val isTaxiHost = uri.host?.contains("taxi", true) == true
        val action = uri.getQueryParameter("action")

        // The prompt-panel tag is taken from the "action" query parameter, else from the host
        val promptPanelTag =
            action?.takeIf { it.substringBefore('=') == "prompt-panel" }
                ?: uri.host?.takeIf { it.substringBefore('=') == "prompt-panel" }
        // A tag without '=' still yields a non-null, empty key, so "prompt-panel" alone still
        // returns ShowPromptPanel(""). For "prompt-panel=promo" the key is "promo".
        val panelKey = promptPanelTag?.substringAfter('=', "")

        val isAdvanceBookingRequested = action == "advance-booking"
        val isRideLaterRequested = action == "ride-later"
        val isMoreServicesRequested = uri.host?.contains("moreSFService", true) == true

        // ── Handle PromptPanel tag ──────────────────────────────────
        if (panelKey != null) {
            return SFServiceTileDeepLinkDecision.ShowPromptPanel(panelKey)
        }

        // ── Handle more-services navigation ──────────────────────────
        if (isMoreServicesRequested) {
            return SFServiceTileDeepLinkDecision.NavigateToSFServices(
                request.serviceGroupContainerKey,
            )
        }

        // ── Handle advance-booking / ride-later flows ────────────────
        if ((isPudoHost && isAdvanceBookingRequested) || isRideLaterRequested) {
            // Tracked before the airport check, so it is counted even when the flow is then
            // blocked.
            advanceJobAnalytics.trackDetailsOpened()

            // Pickup is null when no location is known, so the airport check then gets a null
            // postcode.
            val pickup = fetchNearestAddress()
            val isAtAirport = airportRestrictionDelegate.isAtAirportTerminal(
                pickup?.postcode,
            )

            if (isAtAirport) {
                advanceJobAnalytics.trackCancelDialogShown()
                return SFServiceTileDeepLinkDecision.AirportRideLaterUnavailable
            }

            // This call records today's date when it returns true, so the caller must show the
            // intro for this decision or it is skipped until the next day.
            val shouldShowIntro = shouldShowAdvanceBookingIntro()

            if (shouldShowIntro) {
                return SFServiceTileDeepLinkDecision.ShowAdvanceBookingIntro
            }

            return SFServiceTileDeepLinkDecision.NavigateWithAdvanceBooking(pickup)
        }

        // ── Generic fallback ─────────────────────────────────────────
        if (!isPudoHost && !isTaxiHost) {
            return SFServiceTileDeepLinkDecision.OpenGenericTileDeepLinkSF(
                deepLink = request.deepLink,
                title = request.title,
            )
        }

        // ── Handle pudo / taxi navigation ────────────────────────────
        return SFServiceTileDeepLinkDecision.NavigateToPudo(fetchNearestAddress())
    }

    override suspend fun shouldShowAdvanceBookingIntro(): Boolean {
        val todayDateKey = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault(),
        ).format(Date())
        // Keyed by the device's local calendar day, so the intro appears at most once per day.
        if (prefs.getLastShownAdvanceBookingIntroDate() == todayDateKey) {
            return false
        }
        val introData = shopFrontUIDelegate.getPromptPanel(
            "aj-7days-welcome",
        )
        return if (introData != null) {
            // The date is saved only when the panel exists, so a missing panel does not use up the
            // day's single showing.
            prefs.setLastShownAdvanceBookingIntroDate(todayDateKey)
            true
        } else {
            false
        }
    }
}
