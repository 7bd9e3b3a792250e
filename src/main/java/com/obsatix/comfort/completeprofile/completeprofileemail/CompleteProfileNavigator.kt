package com.obsatix.comfort.completeprofile.completeprofileemail

/**
 * The e-mail step's routes, as `CompleteProfileEmailFragment` asks for them (no file declared them).
 */
interface NavigatorProvider {
    fun getCompleteProfileNavigator(): CompleteProfileNavigator
}

interface CompleteProfileNavigator {
    fun toVerifyEmailOtp(resendOtpRequired: Boolean)
}
