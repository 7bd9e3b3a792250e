package com.obsatix.comfort.navigator.taxi

import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp

class OnboardingPermissionNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.OnboardingPermission {
    /**
     * Onboarding ends on the home, from a cleared back stack (the fragment's Continue is its goToHome).
     */
    override fun finishOnboarding() {
        globalNavigator.toShopFront(NavOp.clearBackStackOptions())
    }
}
