/*
 * Carries the single boolean nav argument of the opt-in success fragment and converts it to and
 * from a Bundle or SavedStateHandle under the key "fromComfortProtectLanding". Both readers fall
 * back to false when the key is absent, so an entry without arguments matches the default
 * constructor.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.optinsuccess

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OptInSuccessFragmentArgs(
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
    fun fromBundle(bundle: Bundle): OptInSuccessFragmentArgs {
      bundle.setClassLoader(OptInSuccessFragmentArgs::class.java.getClassLoader())
      val _arg_fromComfortProtectLanding : Boolean
      // A missing key yields false, and getBoolean is called only once the key is known to exist.
      if (bundle.containsKey("fromComfortProtectLanding")) {
        _arg_fromComfortProtectLanding = bundle.getBoolean("fromComfortProtectLanding")
      } else {
        _arg_fromComfortProtectLanding = false
      }
      return OptInSuccessFragmentArgs(_arg_fromComfortProtectLanding)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OptInSuccessFragmentArgs {
      val _arg_fromComfortProtectLanding : Boolean?
      if (savedStateHandle.contains("fromComfortProtectLanding")) {
        // A key that is present but maps to null throws instead of falling back to false, unlike
        // an absent key.
        _arg_fromComfortProtectLanding = savedStateHandle["fromComfortProtectLanding"]
        if (_arg_fromComfortProtectLanding == null) {
          throw IllegalArgumentException("Argument \"fromComfortProtectLanding\" of type boolean does not support null values")
        }
      } else {
        _arg_fromComfortProtectLanding = false
      }
      return OptInSuccessFragmentArgs(_arg_fromComfortProtectLanding)
    }
  }
}
