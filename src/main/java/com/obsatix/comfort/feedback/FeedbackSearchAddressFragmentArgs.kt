/*
 * Turns a navigation Bundle back into the address search's arguments; unlike a required argument,
 * a missing or null "key" falls back to a default FeedbackSearchAddressArgs, so fromBundle never
 * fails on its absence.
 */
package com.obsatix.comfort.feedback

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs

/**
 * The address search's arguments: TaxiNavGraphDirections.feedbackSearchAddress puts them under "key".
 */
data class FeedbackSearchAddressFragmentArgs(
    val args: FeedbackSearchAddressArgs = FeedbackSearchAddressArgs(),
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackSearchAddressFragmentArgs {
            // Set first so unparcelling can find the class of FeedbackSearchAddressArgs.
            bundle.classLoader = FeedbackSearchAddressFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val args = bundle.getParcelable<FeedbackSearchAddressArgs>("key") ?: FeedbackSearchAddressArgs()
            return FeedbackSearchAddressFragmentArgs(args)
        }
    }
}
