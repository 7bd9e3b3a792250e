/*
 * Rebuilds the verify-email screen's arguments from a navigation Bundle and requires a non-null
 * Parcelable under "key".
 */
package com.obsatix.comfort.verifyemail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs

/** The screen's navigation arguments: the VerifyEmailArgs that TaxiNavGraphDirections.toVerifyEmailOtp puts under "key". */
data class VerifyEmailOtpFragmentArgs(val key: VerifyEmailArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyEmailOtpFragmentArgs {
            // Set before reading, so the bundle unmarshals VerifyEmailArgs with this class's
            // loader.
            bundle.classLoader = VerifyEmailOtpFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<VerifyEmailArgs>("key")
                ?: throw IllegalArgumentException("Required argument \"key\" is missing or null")
            return VerifyEmailOtpFragmentArgs(key)
        }
    }
}
