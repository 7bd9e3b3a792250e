/*
 * Sends the promo redemption screen to taxi home, wrapping the chosen promo code in a HomeKey as
 * promoForUse.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

class PromoRedemptionNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.PromoRedemption {

    override fun openHome(promo: NgpPromoCode) {
        globalNavigator.toTaxiHome(HomeKey(promoForUse = promo))
    }

}
