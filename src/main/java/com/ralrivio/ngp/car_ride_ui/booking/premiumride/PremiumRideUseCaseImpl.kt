/*
 * Decides whether the premium ride intro or an executive ride info prompt should appear, and
 * records when one has been shown. An executive prompt needs the app config flag, no entry for its
 * PremiumRideType key in the AppSessionConfigManager session record, and a ShopFront prompt panel
 * for that key. The premium intro needs the same flag, an executive section, an unset persisted
 * prefs flag and its own panel. The should methods only read state, so callers must call the
 * matching mark method after showing a prompt.
 */
package com.ralrivio.ngp.car_ride_ui.booking.premiumride

import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.AppSessionConfigManager
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection

class PremiumRideUseCaseImpl(
    private val sfUIDelegate: ShopFrontUIDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val prefs: Prefs,
) : PremiumRideUseCase {

    override fun resolveExecutiveRideType(pdtDesc: String?): PremiumRideType? {
        if (pdtDesc.isNullOrBlank()) return null
        return when {
            // The checks run from longest description to shortest because shorter ones are
            // substrings of longer ones. "Executive Taxi or Car XL" also contains "Executive Taxi
            // or Car" and "Executive Taxi", so reordering would misclassify it.
            pdtDesc.contains(PremiumRideConstant.EXECUTIVE_TAXI_OR_CAR_XL_DESCRIPTION, ignoreCase = true) ->
                PremiumRideType.PREMIUM_EXECUTIVE_XL_TAXI_OR_CAR

            pdtDesc.contains(PremiumRideConstant.EXECUTIVE_TAXI_OR_CAR_DESCRIPTION, ignoreCase = true) ->
                PremiumRideType.PREMIUM_EXECUTIVE_TAXI_OR_CAR

            pdtDesc.contains(PremiumRideConstant.EXECUTIVE_TAXI_XL_DESCRIPTION, ignoreCase = true) ->
                PremiumRideType.PREMIUM_EXECUTIVE_XL_RIDE

            pdtDesc.contains(PremiumRideConstant.EXECUTIVE_TAXI_DESCRIPTION, ignoreCase = true) ->
                PremiumRideType.PREMIUM_EXECUTIVE_RIDE

            else -> null
        }
    }

    /**
     * The flag and session checks run before the suspending ShopFront lookup, so the delegate is
     * queried only when both pass.
     */
    override suspend fun shouldShowExecutiveRideInfo(type: PremiumRideType): Boolean {
        if (!appConfigDelegate.isPremiumRidesInfoEnabled) return false
        if (AppSessionConfigManager.isExecutiveRideInfoShownInSession(type.key)) return false
        return sfUIDelegate.getPromptPanel(type.key) != null
    }

    override fun markExecutiveRideInfoShownInSession(key: String) {
        AppSessionConfigManager.markExecutiveRideInfoShownInSession(key)
    }

    override suspend fun shouldShowPremiumRideIntro(sections: List<VehicleSection>?): Boolean {
        // 1. App config: premium rides info enabled.
        if (!appConfigDelegate.isPremiumRidesInfoEnabled) return false
        // 2. Sections must contain an executive ride type (use app sectionCode as source of truth).
        if (!hasPremiumOrExecutiveSections(sections)) return false
        // 3. Has not shown premium ride intro yet (persistent).
        if (prefs.hasShownPremiumRideIntro) return false
        // 4. Prompt panel available from ShopFront UI.
        val promptCode = PremiumRideType.PREMIUM_RIDE_INTRO.key
        // Returning true does not set the persisted flag, so repeated calls keep returning true
        // until markPremiumRideIntroShown runs.
        return sfUIDelegate.getPromptPanel(promptCode) != null
    }

    override fun markPremiumRideIntroShown() {
        prefs.hasShownPremiumRideIntro = true
    }

    /**
     * Returns true if any section has sectionCode containing "executive" (case-insensitive).
     */
    private fun hasPremiumOrExecutiveSections(sections: List<VehicleSection>?): Boolean {
        // A null list and an empty list both give false. Only the executive keyword is checked, so
        // a section code containing just premium does not qualify.
        if (sections == null) return false
        return sections.any {
            it.sectionCode.contains(PremiumRideConstant.EXECUTIVE_SECTION_KEYWORD, ignoreCase = true)
        }
    }
}
