/*
 * Routes the outstanding-fee checkout screen to history, feedback, back navigation or payment
 * selection. Each call delegates to the shared global navigator, and no state is kept here.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType

class OutstandingFeeCheckoutNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.CheckoutOutstandingFee {

    /**
     * Opens the activities list with the history view chosen.
     */
    override fun toHistory() {
        globalNavigator.toActivities(ActivitiesViewType.HISTORY)
    }

    override fun close() {
        globalNavigator.navigateBack()
    }

    override fun toJobDetails(jobNo: String?) {
        globalNavigator.toFeedback(jobNo, 4)
    }

    /**
     * Opens payment management in SELECT mode with a vertical animation and records the
     * outstanding-fee checkout as the root source. The caller's current payment, which may be
     * null, is passed as the preselected one, and isAutoSelectDefaultCard is false.
     */
    override fun openManagePayment(choosePaymentType: ChoosePaymentType, currentlySelectedPaymentEntity: PaymentDomain?, shouldEnableCreditCardOnlyForOFPayment: Boolean) {
        globalNavigator.toManagePayment(
            args = ManagePaymentArgs(
                currentlySelectedPaymentDomain = currentlySelectedPaymentEntity,
                isAutoSelectDefaultCard = false,
                rootSourceScreen = ManagePaymentRootSourceType.OUTSTANDING_FEE_CHECKOUT_SCREEN,
                choosePaymentType = choosePaymentType,
                screenMode = ManagePaymentMode.SELECT
            ),
            animDirective = AnimDirective.VERTICAL
        )
    }

}
