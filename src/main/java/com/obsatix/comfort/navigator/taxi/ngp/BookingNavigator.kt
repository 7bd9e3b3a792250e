/*
 * Drives navigation from the booking screen. Ride details and advance trip details go through
 * NavTrigger with generated directions, while web pages, payment, searching, pick-up/drop-off and
 * promo codes are delegated to GlobalNavigator, mostly with an animation directive. It also shows
 * the prompt panel bottom sheet as a child of the caller's fragment, registering the result
 * listener before showing it so that CTA, close and swipe-down results reach the given callbacks.
 * isOnPickupDropOffFragment reads the current back stack entry and decides how far
 * returnToPickUpDropOff pops.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions

import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragmentDirections
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

internal class BookingNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.Booking {

    override fun openRideDetails(fare: NgpFares, isAtAirportTerminal: Boolean, groupInfo: String, groupIcon: String) {
        navTrigger.navigate(
            BookingFragmentDirections.actionBookingFragmentToNgpRideDetailsFragment(
                fare = fare,
                isAtAirportTerminal = isAtAirportTerminal,
                groupInfo = groupInfo,
                groupIcon = groupIcon
            )
        )
    }

    override fun openWebPage(url: String, titleService: String) {
        globalNavigator.toWebView(url = url, titleService = titleService)
    }

    override fun openManagePayment(shouldShowBusinessTabAsDefault: Boolean, currentlySelectedPaymentEntity: PaymentDomain?, rootSourceType: ManagePaymentRootSourceType) {
        globalNavigator.toManagePayment(
            ManagePaymentArgs(
            selectedTab = if (shouldShowBusinessTabAsDefault) PaymentTabIndex.BUSINESS else PaymentTabIndex.PERSONAL,
            currentlySelectedPaymentDomain = currentlySelectedPaymentEntity,
            isAutoSelectDefaultCard = false,
            rootSourceScreen = rootSourceType,
            screenMode = ManagePaymentMode.SELECT,
        ), AnimDirective.VERTICAL)
    }

    override fun openSearching(key: SearchingArgs) {
        globalNavigator.toSearching(key)
    }

    override fun goBack() {
        globalNavigator.navigateBack()
    }

    /**
     * Returns false when there is no current entry, because the null-safe chain then compares null
     * with the id.
     */
    override fun isOnPickupDropOffFragment(): Boolean =
        navTrigger.navController.currentBackStackEntry?.destination?.id == R.id.ngpPickupDropOffFragment

    override fun openBookingByRef(refId: String) {
        navTrigger.navigate(
            TaxiNavGraphDirections.toAdvanceTripDetails(
                refID = refId
            ),
            NavOp.popToStartOptions()
        )
    }

    override fun showPromptPanel(
        fragment: Fragment,
        key: String,
        ctaLabel: String,
        onCtaClicked: () -> Unit,
        onClose: () -> Unit,
        onSwipeDown: () -> Unit
    ) {
        // Both panel methods share this fixed tag. As a result, only one panel from either method
        // can be open in this fragment at a time.
        val tag = "PromptPanelBottomSheet"
        // An already shown panel makes the call return before this call's callbacks are
        // registered, so a duplicate call has no effect.
        if (fragment.childFragmentManager.findFragmentByTag(tag) != null) return

        // The listener is an extension in PromptPanelBottomSheet's scope, hence the with block. It
        // is set on the host fragment before the sheet is shown.
        with(PromptPanelBottomSheet) { fragment.setResultListener { result ->
            when (result) {
                is PromptPanelBottomSheet.Result.CtaClicked -> onCtaClicked()
                PromptPanelBottomSheet.Result.Close -> onClose()
                PromptPanelBottomSheet.Result.SwipeDown -> onSwipeDown()
                else -> {}
            }
        } }

        PromptPanelBottomSheet.newInstance(
            key = key,
            ctaLabel = ctaLabel,
        ).apply {
            // A back press or outside tap may dismiss the sheet, while dragging it is disabled.
            isCancelable = true
            isDraggable = false
        }.show(fragment.childFragmentManager, tag)
    }

    override fun showPromptPanelWithoutCta(
        fragment: Fragment,
        key: String,
        onCtaClicked: () -> Unit,
        onClose: () -> Unit,
        onSwipeDown: () -> Unit
    ) {
        val tag = "PromptPanelBottomSheet"
        // Same guard and shared tag as showPromptPanel; this variant only differs in building the
        // sheet without a CTA label.
        if (fragment.childFragmentManager.findFragmentByTag(tag) != null) return

        with(PromptPanelBottomSheet) { fragment.setResultListener { result ->
            when (result) {
                is PromptPanelBottomSheet.Result.CtaClicked -> onCtaClicked()
                PromptPanelBottomSheet.Result.Close -> onClose()
                PromptPanelBottomSheet.Result.SwipeDown -> onSwipeDown()
                else -> {}
            }
        } }

        PromptPanelBottomSheet.newInstance(
            key = key,
        ).apply {
            isCancelable = true
            isDraggable = false
        }.show(fragment.childFragmentManager, tag)
    }

    override fun returnToPickUpDropOff(key: PickUpDropOffArgs, shouldPopupInclusive: Boolean) {
        globalNavigator.toPickUpDropOff(
            key = key,
            animDirective = AnimDirective.AS_BACK,
            navOption = if (shouldPopupInclusive) {
                // When popping inclusively, the anchor is the pick-up/drop-off screen if it is
                // current, and the booking screen otherwise. For example, from booking, the
                // booking entry and everything above it are removed before the new
                // pick-up/drop-off is pushed.
                val id = if (isOnPickupDropOffFragment()) {
                    R.id.ngpPickupDropOffFragment
                } else {
                    R.id.ngpBookingFragment
                }

                NavOptions.Builder()
                    .setPopUpTo(id, true)
                    .build()
            } else {
                // Without inclusive popping, the new screen is pushed on top and only the AS_BACK
                // animation makes it look like a return.
                null
            }
        )
    }

    override fun openPromoCodes(
        jobType: String,
        advPickuptime: String?,
        paymentDomain: PaymentDomain,
        chosenPromo: NgpPromoCode?,
        fareType: String,
        pickUpAddrRef: String?,
        intermediateAddrRef: String?,
        destAddrRef: String?,
    ) {
        // fromScreen marks the booking screen as the origin. Payment, address references, pickup
        // time and the chosen promo pass through unchanged, and the screen opens vertically.
        globalNavigator.toPromoCodes(
            args = PromoCodesArgs(
                jobType = jobType,
                paymentMethod = paymentDomain,
                pickUpAddrRef = pickUpAddrRef,
                destAddrRef = destAddrRef,
                intermediateAddrRef = intermediateAddrRef,
                advPickuptime = advPickuptime,
                fareType = fareType,
                chosenPromo = chosenPromo,
                fromScreen = R.id.ngpBookingFragment,
            ),
            animDirective = AnimDirective.VERTICAL
        )
    }
}
