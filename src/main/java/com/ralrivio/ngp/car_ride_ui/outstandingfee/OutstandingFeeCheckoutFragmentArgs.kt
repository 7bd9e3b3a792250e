/*
 * Carries the single required "key" argument for the outstanding fee checkout. It can convert that
 * argument to and from a Bundle or a SavedStateHandle. Each direction picks Parcelable or
 * Serializable storage by checking the argument type at runtime. It throws if the type supports
 * neither, or if the key is missing or null.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import java.io.Serializable

public data class OutstandingFeeCheckoutFragmentArgs(
  public val `key`: OutstandingFeeCheckoutArgs,
) : NavArgs {
  /**
   * Parcelable is checked first, so a type that implements both interfaces is always stored as
   * Parcelable. Because the type is fixed, the same branch runs on every call.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
      result.putParcelable("key", this.`key` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
      result.putSerializable("key", this.`key` as Serializable)
    } else {
      throw UnsupportedOperationException(OutstandingFeeCheckoutArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Follows the same storage rules as toBundle, but writes into a new SavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
      result.set("key", this.`key` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
      result.set("key", this.`key` as Serializable)
    } else {
      throw UnsupportedOperationException(OutstandingFeeCheckoutArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OutstandingFeeCheckoutFragmentArgs {
      // Sets the class loader before reading, so the stored key can be rebuilt as
      // OutstandingFeeCheckoutArgs.
      bundle.classLoader = OutstandingFeeCheckoutFragmentArgs::class.java.classLoader
      val __key : OutstandingFeeCheckoutArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
          // A stored value of a different type fails this cast with a ClassCastException.
          __key = bundle.get("key") as OutstandingFeeCheckoutArgs?
        } else {
          throw UnsupportedOperationException(OutstandingFeeCheckoutArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected in the same way as a missing one, so the
        // constructed args never hold null.
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a bundle without "key" cannot produce args.
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return OutstandingFeeCheckoutFragmentArgs(__key)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OutstandingFeeCheckoutFragmentArgs {
      // Applies the same checks as fromBundle. No class loader step is needed because the handle
      // holds the values directly.
      val __key : OutstandingFeeCheckoutArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(OutstandingFeeCheckoutArgs::class.java)) {
          __key = savedStateHandle["key"]
        } else {
          throw UnsupportedOperationException(OutstandingFeeCheckoutArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return OutstandingFeeCheckoutFragmentArgs(__key)
    }
  }
}
