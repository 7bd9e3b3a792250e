/*
 * Forwards the edit-email screen's request to email OTP verification, copying all four arguments
 * unchanged into VerifyEmailArgs, so the caller decides the resend flag, the address, the from
 * value and the mode.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class EditEmailNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.EditEmail {

    override fun openVerifyEmail(
        resendOtpRequired: Boolean,
        newEmail: String,
        from: Int,
        mode: VerifyEmailOtpMode,
    ) {
        globalNavigator.toVerifyOtpEmail(
            VerifyEmailArgs(
                resendOtpRequired = resendOtpRequired,
                newEmail = newEmail,
                from = from,
                mode = mode,
            ),
        )
    }
}
