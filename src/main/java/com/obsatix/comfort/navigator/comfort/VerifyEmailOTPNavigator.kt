/*
 * Routes the user out of the email OTP screen to the flows that follow it. Routes that finish the
 * OTP step pass pop-up-to options on verifyEmailOtpFragment with inclusive set, so the OTP screen
 * is popped as the next one opens. Methods that go back first inspect the nav controller's back
 * stack through the nav trigger. When the target entry is already there they pop back to it;
 * otherwise they push a fresh screen or go up one step.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.keys.RestoreAccountFailArgs
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.VerifyPinScreenMode
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.navigation.utils.hasDestinationInBackStack

class VerifyEmailOTPNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.VerifyEmailOTP {

    private fun isEditEmailScreenOnTop(): Boolean {
        // This compares the entry below the current one, not the current one, so it is true when
        // the edit email screen sits directly under this screen. A null previous entry yields
        // false.
        return navTrigger.navController.previousBackStackEntry?.destination?.id == R.id.editEmailFragment
    }

    // getBackStackEntry throws when the destination is not on the back stack
    private fun isEditProfileInBackStack(): Boolean {
        return runCatching { navTrigger.navController.getBackStackEntry(R.id.editProfileFragment) }.isSuccess
    }

    override fun openVerifyEmailFailure() {
        globalNavigator.toFailure(FailureKey(FailureKey.Type.VerifyEmail))
    }

    override fun returnToCompleteProfile() {
        // When complete profile is already on the stack, the flow returns to that instance and
        // leaves it a flag; otherwise a new instance is pushed.
        if (navTrigger.navController.hasDestinationInBackStack(R.id.completeProfileFragment)) {
            navTrigger.navController.apply {
                // Flag read by the complete profile screen once it is back on top
                getBackStackEntry(R.id.completeProfileFragment).savedStateHandle
                    .set("SHOULD_SHOW_ENTER_NEW_EMAIL_WARNING_KEY", true)
                // Passing false keeps the complete profile entry itself, so it becomes the top
                // screen and can read the flag set just above.
                popBackStack(R.id.completeProfileFragment, false)
            }
        } else {
            // No earlier instance exists, so a new complete profile screen opens while the OTP
            // screen is popped inclusively.
            globalNavigator.toCompleteProfile(NavOp.popUpToOptions(R.id.verifyEmailOtpFragment, true))
        }
    }

    override fun openFeedback(feedbackType: Int) {
        globalNavigator.toFeedback(feedbackType = feedbackType)
    }

    override fun openFeedbackSearchAddress() {
        globalNavigator.toFeedbackSearchAddress()
    }

    override fun openTrustDevicePin() {
        // The OTP screen is popped inclusively, so the trusted-device pin screen takes its place.
        globalNavigator.toVerifyPin(
            VerifyPinKey(VerifyPinScreenMode.TrustDevice),
            NavOp.popUpToOptions(R.id.verifyEmailOtpFragment, inclusive = true)
        )
    }

    override fun backToEditProfile() {
        // When edit profile is on the stack, this pops back to it and keeps it; without it, the
        // code goes up one level instead of failing.
        if (isEditProfileInBackStack()) {
            navTrigger.popBackStackTo(R.id.editProfileFragment, false)
        } else {
            navTrigger.navigateUp()
        }
    }

    override fun openEditEmail(mode: VerifyEmailOtpMode) {
        // Going up returns to the edit email screen already under this one, which avoids stacking
        // a second copy of it.
        if (isEditEmailScreenOnTop()) {
            navTrigger.navigateUp()
        } else {
            globalNavigator.toEditEmail(EditEmailArgs(mode))
        }
    }

    override fun openResetPin(otpSessionToken: String) {
        // The OTP session token is carried into the forget-pin create pin key, and the OTP screen
        // is removed inclusively.
        globalNavigator.toCreatePin(
            args = CreatePinKey(CreatePinScreenMode.ForgetPin, otpSessionToken = otpSessionToken),
            navOption = NavOp.popUpToOptions(R.id.verifyEmailOtpFragment, inclusive = true),
        )
    }

    override fun openRestoreAccountFail(
        salutation: String,
        name: String,
        countryCode: String,
        mobileNumber: String,
        email: String
    ) {
        // The five profile strings are packed unchanged into the restore-fail arguments, and the
        // navigation pops up to the complete profile screen.
        navTrigger.navigate(
            TaxiNavGraphDirections.restoreAccountFail(
                RestoreAccountFailArgs(
                    salutation = salutation,
                    name = name,
                    countryCode = countryCode,
                    mobileNumber = mobileNumber,
                    email = email
                )
            ), NavOp.popUpToOptions(R.id.completeProfileFragment)
        )
    }
}
