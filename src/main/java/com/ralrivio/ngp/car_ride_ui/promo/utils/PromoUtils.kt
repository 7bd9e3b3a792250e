/*
 * Picks the label shown for an applied promo code from its description, amount and code.
 */
package com.ralrivio.ngp.car_ride_ui.promo.utils

import android.content.Context
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

fun NgpPromoCode.getPromoText(context: Context, allCaps: Boolean = false): String {
    // The check ignores case, so "Lucky Draw" also matches.
    if (this.promoDesc.lowercase().contains("lucky draw") ) {
        return context.getString(R.string.lucky_draw_promo_applied)
    }

    // An amount containing "$0.0" after lowercasing is shown with the lucky draw label rather than
    // as an amount.
    if (this.promoAmt?.lowercase()?.contains("$0.0") == true) {
        return context.getString(R.string.lucky_draw_promo_applied)
    }

    if (this.promoAmt?.lowercase()?.contains( "$0.00") == true) {
        return context.getString(R.string.lucky_draw_promo_applied)
    }

    return if (this.promoAmt.isNotNullOrEmpty()) {
        // A non-empty amount is formatted to two decimals, becomes "$0.00" if formatting gives an
        // empty string, and is followed by " Off applied".
        val promoText = promoAmt.toCurrency(decimalPlaces = 2).ifEmpty { "$0.00" }.plus(" Off applied")
        if (allCaps) promoText.uppercase() else promoText
    } else promoCode
}
