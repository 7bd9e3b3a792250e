/*
 * Carries one boolean navigation argument for the opt-in screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. Both readers fall back to false when the key is
 * absent, which matches the constructor default, so a value written by toBundle or
 * toSavedStateHandle reads back unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RegisterOptInFragmentArgs(
        val fromComfortProtectLanding: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromComfortProtectLanding", this.fromComfortProtectLanding)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fromComfortProtectLanding", this.fromComfortProtectLanding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterOptInFragmentArgs {
            // Assigns this class's loader to the bundle before any value is read.
            bundle.classLoader = RegisterOptInFragmentArgs::class.java.classLoader
            val __fromComfortProtectLanding : Boolean
            if (bundle.containsKey("fromComfortProtectLanding")) {
                __fromComfortProtectLanding = bundle.getBoolean("fromComfortProtectLanding")
            } else {
                // An absent key yields false, the same as the constructor default, so an empty
                // Bundle gives fromComfortProtectLanding = false.
                __fromComfortProtectLanding = false
            }
            return RegisterOptInFragmentArgs(__fromComfortProtectLanding)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegisterOptInFragmentArgs {
            val __fromComfortProtectLanding : Boolean?
            if (savedStateHandle.contains("fromComfortProtectLanding")) {
                __fromComfortProtectLanding = savedStateHandle["fromComfortProtectLanding"]
                // A key that is present but mapped to null throws IllegalArgumentException instead
                // of defaulting, unlike the absent-key case.
                if (__fromComfortProtectLanding == null) {
                    throw IllegalArgumentException("Argument \"fromComfortProtectLanding\" of type boolean does not support null values")
                }
            } else {
                __fromComfortProtectLanding = false
            }
            return RegisterOptInFragmentArgs(__fromComfortProtectLanding)
        }
    }
}
