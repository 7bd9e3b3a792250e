/*
 * Routes exits from the change-payment screen of an active booking. Promo codes and manage payment
 * are opened through GlobalNavigator with vertical animation, and the web view and payment hub
 * also go through GlobalNavigator. Pairing and trip details use NavTrigger directions with
 * pop-up-to options, so they pass its action guard and trim the stack as they go. Manage payment
 * derives its starting tab and source type from the current payment and edit type.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.EditPaymentType
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

class ActiveBookingChangePaymentNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.ActiveBookingChangePayment {
    /**
     * The title is passed on to the web view as its service title.
     */
    override fun openWebPage(url: String, titleService: String) {
        globalNavigator.toWebView(
            url = url,
            titleService = titleService,
        )
    }

    override fun openPromoCodes(
        paymentMethod: PaymentDomain,
        jobType: String,
        chosenPromo: NgpPromoCode?,
        pickUpAddrRef: String?,
        intermediateAddrRef: String?,
        destAddrRef: String?,
    ) {
        // The address references and chosen promo are forwarded unchanged and may be null. The
        // change-payment fragment id is recorded as the source screen.
        globalNavigator.toPromoCodes(
            args =
                PromoCodesArgs(
                    jobType = jobType,
                    paymentMethod = paymentMethod,
                    pickUpAddrRef = pickUpAddrRef,
                    destAddrRef = destAddrRef,
                    intermediateAddrRef = intermediateAddrRef,
                    chosenPromo = chosenPromo,
                    fromScreen = com.obsatix.comfort.R.id.ngpActiveBookingChangePaymentFragment,
                ),
            animDirective = AnimDirective.VERTICAL,
        )
    }

    /**
     * Opens manage payment with GlobalNavigator's default arguments, unlike openManagePayment
     * below.
     */
    override fun openPaymentHub() {
        globalNavigator.toManagePayment()
    }

    override fun openPairing(pairingData: PairingArgs) {
        // Popping up to the active-booking fragment inclusively removes it together with
        // everything above it, so back from pairing does not return to the booking.
        navTrigger.navigate(
            directions = TaxiNavGraphDirections.streethailPairing(pairingData),
            navOptions =
                NavOp.popUpToOptions(
                    destination = com.obsatix.comfort.R.id.ngpActiveBookingFragment,
                    inclusive = true,
                ),
        )
    }

    override fun openManagePayment(
        currentlySelectedPaymentDomain: PaymentDomain?,
        isBusinessProfile: Boolean,
        editPaymentType: EditPaymentType,
    ) {
        // The business tab is chosen for cab-charge or ZigBiz payments or a business profile. For
        // example, a null payment with isBusinessProfile false opens the personal tab, while a
        // CabchargeDomain opens the business tab even on a personal profile.
        globalNavigator.toManagePayment(
            args =
                ManagePaymentArgs(
                    selectedTab =
                        if (currentlySelectedPaymentDomain is CabchargeDomain ||
                            currentlySelectedPaymentDomain is ZigBizDomain ||
                            isBusinessProfile
                        ) {
                            PaymentTabIndex.BUSINESS
                        } else {
                            PaymentTabIndex.PERSONAL
                        },
                    currentlySelectedPaymentDomain = currentlySelectedPaymentDomain,
                    rootSourceScreen = if (editPaymentType.isAdvanceBookingType()) {
                        ManagePaymentRootSourceType.EDIT_ADVANCE_BOOKING
                    } else {
                        ManagePaymentRootSourceType.EDIT_PAYMENT
                    },
                    screenMode = ManagePaymentMode.SELECT,
                ),
            animDirective = AnimDirective.VERTICAL,
        )
    }

    override fun openTripDetails(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDescription: String,
    ) {
        // The trip fields go to the choose-profile screen, and the stack is popped up to the
        // change-payment fragment with NavOp's default inclusiveness.
        navTrigger.navigate(
            directions =
                TaxiNavGraphDirections.chooseProfile(
                    tripType = tripType,
                    tripCode = tripCode,
                    tripPurpose = tripPurpose,
                    tripDescription = tripDescription,
                ),
            navOptions =
                NavOp.popUpToOptions(
                    destination = com.obsatix.comfort.R.id.ngpActiveBookingChangePaymentFragment,
                ),
        )
    }
}
