package com.obsatix.comfort.shopfront.home

/** Shows the cashless payment onboarding when both view-model checks pass, then records that it was shown. */
internal fun checkCashlessOnboarding(fragment: ShopfrontFragment) {
    // && short-circuits, so shouldShowCashlessOnboarding is not called when the feature is
    // disabled.
    if (ShopfrontFragment.viewModelOf(fragment).isCashlessOnboardingEnabled() &&
        ShopfrontFragment.viewModelOf(fragment).shouldShowCashlessOnboarding()
    ) {
        ShopfrontFragment.showCashlessPaymentSheetOf(fragment)
        // Marked only after the sheet is shown.
        ShopfrontFragment.viewModelOf(fragment).markCashlessOnboardingShown()
    }
}
