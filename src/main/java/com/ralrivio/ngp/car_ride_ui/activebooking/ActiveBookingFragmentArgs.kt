/*
 * Converts one required navigation argument, an ActiveBookingArgs stored under the name "key",
 * between a Bundle or SavedStateHandle and this typed data class. The to-methods write the value
 * and the from-methods read it back. Each method checks by reflection whether ActiveBookingArgs is
 * Parcelable or Serializable and throws UnsupportedOperationException when it is neither. Reading
 * throws IllegalArgumentException when the key is absent or maps to null, so every caller must
 * supply the argument.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.ActiveBookingArgs
import java.io.Serializable

data class ActiveBookingFragmentArgs(
  val `key`: ActiveBookingArgs,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is written with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
      result.putParcelable("key", this.`key` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
      result.putSerializable("key", this.`key` as Serializable)
    } else {
      // The test is on the declared class, not on the instance, so this branch depends only on how
      // ActiveBookingArgs is declared.
      throw UnsupportedOperationException(ActiveBookingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
      result.set("key", this.`key` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
      result.set("key", this.`key` as Serializable)
    } else {
      throw UnsupportedOperationException(ActiveBookingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActiveBookingFragmentArgs {
      // The class loader is set before any read so the Bundle can restore ActiveBookingArgs using
      // the loader that loaded this class.
      bundle.classLoader = ActiveBookingFragmentArgs::class.java.classLoader
      val __key : ActiveBookingArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
          // The name read here must match the "key" used in toBundle; a mismatch makes containsKey
          // fail and ends in the missing-argument error.
          __key = bundle.get("key") as ActiveBookingArgs?
        } else {
          throw UnsupportedOperationException(ActiveBookingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with its own message, separate from the
        // missing-key case.
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return ActiveBookingFragmentArgs(__key)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActiveBookingFragmentArgs {
      val __key : ActiveBookingArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(ActiveBookingArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ActiveBookingArgs::class.java)) {
          // Mirrors fromBundle except that no class loader is assigned; missing and null values
          // fail in the same two ways.
          __key = savedStateHandle.get<ActiveBookingArgs?>("key")
        } else {
          throw UnsupportedOperationException(ActiveBookingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return ActiveBookingFragmentArgs(__key)
    }
  }
}
