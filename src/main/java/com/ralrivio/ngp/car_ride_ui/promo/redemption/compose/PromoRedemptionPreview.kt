/*
 * Renders PromoRedemptionContent with no-op callbacks, so it shows without apply, code-change or
 * auto-removal handling.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption.compose

import androidx.compose.runtime.Composable

internal val PromoRedemptionPreview: @Composable () -> Unit
    get() = {
        PromoRedemptionContent(
            onApplyClicked = {},
            onPromoCodeChange = {},
            onAutoRemovedListener = {},
        )
    }
