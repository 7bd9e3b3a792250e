/*
 * Waits briefly, then submits the email OTP through one of three verification paths, chosen by
 * whether reclaim data is given and whether the profile should be saved.
 */
package com.obsatix.comfort.verifyemail

import com.ralrivio.navigation.keys.verifyemail.ReclaimAccountData
import kotlinx.coroutines.delay

@Suppress("MaxLineLength")
private suspend fun submitEmailOtpAfterDelay(
    model: VerifyEmailOtpViewModel,
    reclaimAccountData: ReclaimAccountData?,
    email: String,
    otp: String,
    saveProfile: Boolean,
) {
    // Short pause before the OTP is submitted.
    delay(300)
    // Reclaim data takes priority: when it is present, saveProfile is ignored.
    if (reclaimAccountData != null) {
        model.invokeVerifyEmailAndReclaimAccount(
            userId = model.authPrefs.getUserIdNgp(),
            email = email,
            otpValue = otp,
            reclaimAccountData = reclaimAccountData,
        )
    } else if (saveProfile) {
        // Only this path passes the stored push token.
        model.invokeVerifyEmailOtpAndSaveProfile(
            email = email,
            otpValue = otp,
            firebaseDeviceToken = model.authPrefs.getPushToken(),
        )
    } else {
        model.invokeVerifyEmailOtp(
            email = email,
            otpValue = otp,
        )
    }
}
