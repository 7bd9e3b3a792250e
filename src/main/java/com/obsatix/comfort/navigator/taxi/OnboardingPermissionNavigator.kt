package com.obsatix.comfort.navigator.taxi

import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class OnboardingPermissionNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.OnboardingPermission {
    /**
     * Onboarding ends by finishing through GlobalNavigator, not by opening another screen.
     */
    override fun finishOnboarding() {
        globalNavigator.finish()
    }
}
