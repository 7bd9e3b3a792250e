/*
 * Carries the single isFromAirport navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key isFromAirport; both readers give false when the key is absent.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AirportRideFragmentArgs(
    val isFromAirport: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromAirport", this.isFromAirport)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFromAirport"] = this.isFromAirport
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportRideFragmentArgs {
            // Assigns this class's loader to the bundle before any value is read from it.
            bundle.classLoader = AirportRideFragmentArgs::class.java.classLoader
            val __isFromAirport : Boolean
            if (bundle.containsKey("isFromAirport")) {
                __isFromAirport = bundle.getBoolean("isFromAirport")
            } else {
                // A missing key gives false, the same as the constructor default.
                __isFromAirport = false
            }
            return AirportRideFragmentArgs(__isFromAirport)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AirportRideFragmentArgs {
            val __isFromAirport : Boolean?
            if (savedStateHandle.contains("isFromAirport")) {
                __isFromAirport = savedStateHandle["isFromAirport"]
                // A key that is present but holds null is rejected, not defaulted, so only an
                // absent key yields false.
                if (__isFromAirport == null) {
                    throw IllegalArgumentException("Argument \"isFromAirport\" of type boolean does not support null values")
                }
            } else {
                __isFromAirport = false
            }
            return AirportRideFragmentArgs(__isFromAirport)
        }
    }
}
