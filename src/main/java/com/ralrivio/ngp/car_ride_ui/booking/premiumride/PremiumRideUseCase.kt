package com.ralrivio.ngp.car_ride_ui.booking.premiumride

import com.ralrivio.ngp.car_ride_data.domain.VehicleSection

/**
 * Use case for Premium ride intro eligibility and show-once tracking.
 * Decides whether the premium ride intro should be shown based on SF UI, app config, and persistence.
 */
interface PremiumRideUseCase {

    /**
     * Returns null for a null, blank or non-executive description. When several descriptions
     * match, the most specific one wins.
     */
    fun resolveExecutiveRideType(pdtDesc: String?): PremiumRideType?

    suspend fun shouldShowExecutiveRideInfo(type: PremiumRideType): Boolean

    /**
     * Pass a PremiumRideType.key, because shouldShowExecutiveRideInfo checks the session marker by
     * type.key.
     */
    fun markExecutiveRideInfoShownInSession(key: String)

    /**
     * Returns true if Premium ride intro should be shown.
     * Evaluates: (1) app config premium rides info enabled, (2) executive ride type in sections,
     * (3) has not shown intro before (persistent), (4) prompt panel available from SF UI.
     *
     * @param sections current vehicle sections (sectionCode is the source of truth)
     */
    suspend fun shouldShowPremiumRideIntro(sections: List<VehicleSection>?): Boolean

    /** Marks that the premium ride intro has been shown once (persisted). */
    fun markPremiumRideIntroShown()
}
