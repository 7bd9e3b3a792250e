/*
 * Holds the one required StreetHailArgs argument under the "key" entry and converts it to and from
 * a Bundle or a SavedStateHandle. Writes store the value as Parcelable if that class is
 * Parcelable, otherwise as Serializable. Reads apply the same type check and then cast the stored
 * value back. Reads throw IllegalArgumentException when "key" is missing or null. Every path
 * throws UnsupportedOperationException when StreetHailArgs is neither Parcelable nor Serializable.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import java.io.Serializable

public data class StreetHailFragmentArgs(
  public val key: StreetHailArgs,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, not at the runtime value, so every instance takes the
    // same branch; a type that is both Parcelable and Serializable is always stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
      result.putParcelable("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
      result.putSerializable("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(StreetHailArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
      result.set("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
      result.set("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(StreetHailArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StreetHailFragmentArgs {
      // Setting the class loader lets the Bundle rebuild StreetHailArgs from this module's classes
      // when it unparcels the value.
      bundle.setClassLoader(StreetHailFragmentArgs::class.java.classLoader)
      val __key : StreetHailArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java) || Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
          __key = bundle.get("key") as StreetHailArgs?
        } else {
          throw UnsupportedOperationException(StreetHailArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored null passes the nullable cast, so it is rejected here because key is non-null.
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return StreetHailFragmentArgs(__key)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StreetHailFragmentArgs {
      val __key : StreetHailArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(StreetHailArgs::class.java) || Serializable::class.java.isAssignableFrom(StreetHailArgs::class.java)) {
          __key = savedStateHandle.get<StreetHailArgs?>("key")
        } else {
          throw UnsupportedOperationException(StreetHailArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return StreetHailFragmentArgs(__key)
    }
  }
}
