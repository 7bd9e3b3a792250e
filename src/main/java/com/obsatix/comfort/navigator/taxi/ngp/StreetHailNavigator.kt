/*
 * Implements the street-hail screen's navigation contract by turning each request into either a
 * GlobalNavigator call or a direct NavTrigger navigation. The promo-code and manage-payment
 * screens open with vertical animation, and their arguments carry the street-hail fragment id or
 * source type. Camera permission uses the fragment's own generated action, and pairing is opened
 * while popping back to street hail. The class keeps no state beyond its two injected navigators.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_ui.streethail.StreetHailFragmentDirections
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

internal class StreetHailNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.StreetHail {
    override fun navigateToPromoCodes(paymentDomain: PaymentDomain, chosenPromo: NgpPromoCode?) {
        // The three positional nulls fill the PromoCodesArgs slots that sit between paymentMethod
        // and fareType, and fromScreen records the street-hail fragment id as the origin.
        globalNavigator.toPromoCodes(
            args = PromoCodesArgs(
                jobType = "STREET", paymentMethod = paymentDomain,
                null, null, null,
                fareType = "M",
                chosenPromo = chosenPromo,
                fromScreen = R.id.ngpStreetHailFragment
            ),
            animDirective = AnimDirective.VERTICAL
        )
    }

    override fun navigateToWebView(url: String, titleService: String) {
        globalNavigator.toWebView(url, titleService)
    }

    override fun navigateToCameraPermission() {
        navTrigger.navigate(directions = StreetHailFragmentDirections.actionNgpStreetHailFragmentToNgpCameraPermissionFragment())
    }

    override fun navigateToPairing(key: PairingArgs) {
        // Pops back to the street-hail fragment with the flag set to true while opening pairing,
        // so pairing takes the place of street hail instead of stacking on top of it.
        navTrigger.navigate(
            directions = TaxiNavGraphDirections.streethailPairing(key),
            navOptions = NavOp.popUpToOptions(R.id.ngpStreetHailFragment, true)
        )
    }

    override fun navigateToManagePayment(shouldShowBusinessTabAsDefault: Boolean, currentlySelectedPaymentEntity: PaymentDomain?) {
        // Passing shouldShowBusinessTabAsDefault = true opens PaymentTabIndex.BUSINESS, and false
        // opens PERSONAL. The screen always opens in SELECT mode with default-card auto-selection
        // on, and a null current selection is passed through unchanged.
        globalNavigator.toManagePayment(
            args = ManagePaymentArgs(
                selectedTab = if (shouldShowBusinessTabAsDefault) PaymentTabIndex.BUSINESS else PaymentTabIndex.PERSONAL,
                currentlySelectedPaymentDomain = currentlySelectedPaymentEntity,
                isAutoSelectDefaultCard = true,
                rootSourceScreen = ManagePaymentRootSourceType.STREET_HAIL_SCREEN,
                screenMode = ManagePaymentMode.SELECT
            ),
            animDirective = AnimDirective.VERTICAL
        )
    }

    override fun navigateToFeedbackSearchAddress() {
        globalNavigator.toFeedbackSearchAddress()
    }
}
