/*
 * Routes the promo code list to pick-up/drop-off through the global navigator. It reaches the
 * redemption and terms screens through generated PromoCodesFragment directions fired on the local
 * nav trigger.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodesFragmentDirections
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

class PromoNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.Promo {

    override fun openPickUpDropOff(key: PickUpDropOffArgs) {
        globalNavigator.toPickUpDropOff(key)
    }

    override fun openPromoRedemption(
        fromScreen: Int,
        paymentDomain: PaymentDomain,
        jobType: String,
        fareType: String,
        pickUpTime: String
    ) {
        // The arguments are reordered for the generated action: paymentDomain comes first, then
        // fromScreen, jobType, fareType and pickUpTime.
        val action = PromoCodesFragmentDirections.actionPromoCodesFragmentToPromoRedemptionFragment(
            paymentDomain,
            fromScreen,
            jobType,
            fareType,
            pickUpTime
        )
        navTrigger.navigate(action)
    }

    override fun openPromoCodeTc(promoInfo: NgpPromoCode, chosenPromo: String?) {
        // chosenPromo may be null and is passed through as is, alongside the promo details.
        val action =  PromoCodesFragmentDirections.actionPromoListToPromoCodeTCFragment(
            promoInfo,
            chosenPromo
        )
        navTrigger.navigate(action)
    }

}
