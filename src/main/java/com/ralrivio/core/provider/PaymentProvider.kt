package com.ralrivio.core.provider

import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.core.utils.PaymentTabIndex

interface PaymentProvider {
    fun showAddCabChargeScreen()

    /**
     * Every argument has a default, so a bare call opens the PERSONAL tab from OTHER_SCREEN;
     * overrides cannot redeclare these defaults.
     */
    fun showCreditCardsPicker(
        shouldOnlyShowCreditCards: Boolean = false,
        isNearByDropOff: Boolean = false,
        isFromChoosePayment: Boolean = false,
        selectedTab: PaymentTabIndex = PaymentTabIndex.PERSONAL,
        rootSourceScreen: ManagePaymentRootSourceType = ManagePaymentRootSourceType.OTHER_SCREEN,
        choosePaymentType: ChoosePaymentType = ChoosePaymentType.DEFAULT
    )

    /** Asks the user to add a payment card first (the marketplace cart with no card on file). */
    fun provokePaymentOnBoardingDialog(isFromMarketplace: Boolean, fromTaxiSide: Boolean)
}
