/*
 * Rebuilds the verify-PIN arguments from the navigation bundle; a missing or null "key" entry
 * throws IllegalArgumentException, so the screen is never built without its key.
 */
package com.obsatix.comfort.pin.verify

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.VerifyPinKey

/** The verify-PIN screen's navigation arguments: the key that TaxiNavGraphDirections.toVerifyPin puts under "key". */
data class VerifyPinFragmentArgs(val key: VerifyPinKey) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPinFragmentArgs {
            // The class loader has to be set before getParcelable so the key's class can be
            // unparcelled.
            bundle.classLoader = VerifyPinFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<VerifyPinKey>("key")
                ?: throw IllegalArgumentException("Required argument \"key\" is missing or null")
            return VerifyPinFragmentArgs(key)
        }
    }
}
