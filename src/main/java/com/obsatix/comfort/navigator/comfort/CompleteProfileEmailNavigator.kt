/*
 * Routes the complete-profile email flow forward to onboarding permission, feedback address
 * search, or email OTP verification for reclaiming an account. Going back depends on which screen
 * is current. GlobalNavigator opens the named screens, and NavTrigger is used where the code must
 * inspect or pop the current back stack.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.keys.verifyemail.ReclaimAccountData
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class CompleteProfileEmailNavigator(
    private val globalNavigator: GlobalNavigator,
    private val navTrigger: NavTrigger,
) : ComfortNavigator.CompleteProfileEmail {

    override fun openOnboardingPermission() {
        // Passes the clear-back-stack options along with the onboarding-permission navigation.
        globalNavigator.toOnboardingPermission(NavOp.clearBackStackOptions())
    }

    /**
     * Pops back to the landing page when the current destination is the login screen,
     * otherwise navigates to terms and conditions.
     */
    override fun navigateBackOrLanding() {
        // A null back stack entry or destination makes this comparison false, so the else branch
        // runs and terms and conditions opens.
        val isOnLoginFragment = navTrigger.navController.currentBackStackEntry?.destination?.id == R.id.loginFragment
        if (isOnLoginFragment) {
            navTrigger.popBackStackTo(R.id.landingFragment, false)
        } else {
            globalNavigator.toTermsAndConditions()
        }
    }

    /**
     * navigate to feedback search address
     */
    override fun openFeedbackSearchAddress() {
        globalNavigator.toFeedbackSearchAddress()
    }

    override fun openVerifyEmailReclaim(
        restoreUserId: Long,
        salutation: String,
        name: String,
        email: String,
        birthDate: String,
    ) {
        // The reclaim data carries the user details to restore, and no mode is set here, so the
        // mode is left to the VerifyEmailArgs default.
        globalNavigator.toVerifyOtpEmail(
            VerifyEmailArgs(
                newEmail = email,
                resendOtpRequired = true,
                reclaimAccountData = ReclaimAccountData(
                    restoreUserId = restoreUserId,
                    salutation = salutation,
                    paxName = name,
                    birthDate = birthDate,
                ),
            ),
        )
    }
}
