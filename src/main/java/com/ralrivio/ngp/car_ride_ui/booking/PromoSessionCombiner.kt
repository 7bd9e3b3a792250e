/*
 * Packs a promo UI state and a promo session state into a single value, and is typed as a
 * suspending two-argument function so it can be passed wherever that function shape is expected.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlin.Pair
import kotlin.Triple

internal class PromoSessionCombiner : suspend (PromoUiState, PromoSessionState) -> Triple<Boolean, Boolean, Pair<PromoStatus, NgpPromoCode?>> {

    override suspend fun invoke(
        uiState: PromoUiState,
        promoState: PromoSessionState
    ): Triple<Boolean, Boolean, Pair<PromoStatus, NgpPromoCode?>> {
        // The Triple holds availability and then the verifying flag, followed by the UI promo
        // status paired with the session's selected promo, which may be null.
        return Triple(
            uiState.isAvailable,
            uiState.isVerifying,
            uiState.promoStatus to promoState.selectedPromo
        )
    }
}
