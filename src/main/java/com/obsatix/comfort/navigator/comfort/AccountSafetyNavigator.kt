/*
 * Maps each account-safety action to a GlobalNavigator call, choosing the screen key and mode that
 * tell the shared PIN and email screens which flow to run. Creating a PIN uses the create screen.
 * Changing a PIN and trusting a device both start on the verify screen, with different modes. Both
 * email OTP entries ask for a fresh code to be sent.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.CreatePinScreenMode
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.VerifyPinScreenMode
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class AccountSafetyNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.AccountSafety {

    override fun openCreatePin() {
        globalNavigator.toCreatePin(CreatePinKey(CreatePinScreenMode.SetupPin))
    }

    override fun openChangePin() {
        globalNavigator.toVerifyPin(VerifyPinKey(VerifyPinScreenMode.ChangePin))
    }

    override fun openTrustDevicePin() {
        globalNavigator.toVerifyPin(VerifyPinKey(VerifyPinScreenMode.TrustDevice))
    }

    override fun openTrustDeviceEmailOtp() {
        globalNavigator.toVerifyOtpEmail(
            VerifyEmailArgs(
                resendOtpRequired = true,
                mode = VerifyEmailOtpMode.TrustDevice,
            )
        )
    }

    override fun openVerifyEmailOtp() {
        globalNavigator.toVerifyOtpEmail(
            VerifyEmailArgs(
                resendOtpRequired = true,
                mode = VerifyEmailOtpMode.VerifyEmail,
            )
        )
    }

    /**
     * Editing email is tagged with the VerifyEmail mode, the same mode openVerifyEmailOtp uses,
     * not the trust-device one.
     */
    override fun openEditEmail() {
        globalNavigator.toEditEmail(
            EditEmailArgs(
                mode = VerifyEmailOtpMode.VerifyEmail,
            )
        )
    }
}
