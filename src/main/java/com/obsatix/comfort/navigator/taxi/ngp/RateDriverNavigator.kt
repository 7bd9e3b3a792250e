/*
 * Routes the rate-driver screen to payment selection, tip success or post feedback, all through
 * the global navigator. The latter two pass popUpToOptions targeting the rate-driver fragment, so
 * both name it as the back-stack target.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp

class RateDriverNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.RateDriver {

    /**
     * Payment management opens in SELECT mode on the personal tab and is restricted to personal
     * payment types. Default-card auto-selection is on, and the driver-tipping screen is recorded
     * as the root source.
     */
    override fun openManagePayment(payment: PaymentDomain?) {
        globalNavigator.toManagePayment(ManagePaymentArgs(
            rootSourceScreen = ManagePaymentRootSourceType.DRIVER_TIPPING_SCREEN,
            selectedTab = PaymentTabIndex.PERSONAL,
            currentlySelectedPaymentDomain = payment,
            isAutoSelectDefaultCard = true,
            choosePaymentType = ChoosePaymentType.PERSONAL_ONLY,
            screenMode = ManagePaymentMode.SELECT
        ))
    }

    override fun openTipFeedbackSuccess(args: TipFeedbackSuccessArgs) {
        globalNavigator.toTipFeedbackSuccess(args, NavOp.popUpToOptions(R.id.ngpRateDriverFragment, true))
    }

    /**
     * Despite its name, this opens post feedback and forwards the in-app rating flag.
     */
    override fun openRateDriver(checkInAppRating: Boolean) {
        globalNavigator.toPostFeedback(checkInAppRating, navOption = NavOp.popUpToOptions(R.id.ngpRateDriverFragment, true))
    }
}
