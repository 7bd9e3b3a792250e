/*
 * Rebuilds the create-PIN arguments from the navigation bundle; the key is required, so a bundle
 * that lacks it, or holds null there, throws IllegalArgumentException rather than giving a screen
 * without a key.
 */
package com.obsatix.comfort.pin.create

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.CreatePinKey

/** The create-PIN screen's navigation arguments: the key that TaxiNavGraphDirections.toCreatePin puts under "key". */
data class CreatePinFragmentArgs(val key: CreatePinKey) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePinFragmentArgs {
            // Set before reading so the key's parcelable class can be loaded.
            bundle.classLoader = CreatePinFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<CreatePinKey>("key")
                ?: throw IllegalArgumentException("Required argument \"key\" is missing or null")
            return CreatePinFragmentArgs(key)
        }
    }
}
