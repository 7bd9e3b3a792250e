/*
 * Routes the user out of the pin verification screen to email OTP, pin creation, complete profile
 * and feedback. The forward routes pass pop-up-to options on verifyPinFragment with inclusive
 * true, so the pin screen is popped as the next screen opens. The trusted-device and forget-pin
 * email routes differ only in the OTP mode they pass.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.navigation.utils.hasDestinationInBackStack

class VerifyPinNavigator(
    private val globalNavigator: GlobalNavigator,
    private val navTrigger: NavTrigger,
) : ComfortNavigator.VerifyPin {

    override fun openTrustDeviceEmailOtp() {
        globalNavigator.toVerifyOtpEmail(VerifyEmailArgs(true, mode = VerifyEmailOtpMode.TrustDevice), NavOp.popUpToOptions(R.id.verifyPinFragment, true))
    }

    override fun returnToCompleteProfile() {
        // An existing complete profile entry is popped back to and kept. A new screen is pushed
        // only when there is none, with the pin screen popped inclusively.
        if(navTrigger.navController.hasDestinationInBackStack(R.id.completeProfileFragment)) {
            navTrigger.popBackStackTo(R.id.completeProfileFragment, false)
        }
        else globalNavigator.toCompleteProfile(NavOp.popUpToOptions(R.id.verifyPinFragment, true))
    }

    override fun openFeedback(feedbackType: Int) {
        globalNavigator.toFeedback(feedbackType = feedbackType)
    }

    override fun openChangePin(currentPin: String) {
        // The pin just verified goes along as currentPin, so the create pin screen in change mode
        // receives it.
        globalNavigator.toCreatePin(
            CreatePinKey(
                mode = CreatePinScreenMode.ChangePin,
                currentPin = currentPin
            ), NavOp.popUpToOptions(R.id.verifyPinFragment, true)
        )
    }

    override fun openForgetPinEmailOtp() {
        globalNavigator.toVerifyOtpEmail(VerifyEmailArgs(true, mode = VerifyEmailOtpMode.ForgetPin), NavOp.popUpToOptions(R.id.verifyPinFragment, true))
    }

}
