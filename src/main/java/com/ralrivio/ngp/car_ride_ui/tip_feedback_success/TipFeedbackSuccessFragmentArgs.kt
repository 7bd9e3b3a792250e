/*
 * Carries one required navigation argument, a TipFeedbackSuccessArgs value stored under the name
 * "key", between a Bundle or SavedStateHandle and a typed object. toBundle and toSavedStateHandle
 * write the value. The companion's fromBundle and fromSavedStateHandle read it back and throw when
 * it is absent or null. Every method checks at runtime whether the type is Parcelable or
 * Serializable. Writers and readers must use the same "key" name for a round trip to work.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import java.io.Serializable

data class TipFeedbackSuccessFragmentArgs(
  public val key: TipFeedbackSuccessArgs,
) : NavArgs {
  /**
   * Parcelable is tested first, so a type implementing both interfaces is always stored as
   * Parcelable. A type implementing neither makes the call throw instead of returning a Bundle.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
      result.putParcelable("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
      result.putSerializable("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(TipFeedbackSuccessArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch order and failure case as toBundle, but puts the value into a new
   * SavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
      result.set("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
      result.set("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(TipFeedbackSuccessArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TipFeedbackSuccessFragmentArgs {
      // The class loader is set before reading so that a Parcelable of an app class can be rebuilt
      // from the Bundle.
      bundle.setClassLoader(TipFeedbackSuccessFragmentArgs::class.java.classLoader)
      val __key : TipFeedbackSuccessArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
          // Both supported interfaces are read through the same untyped get and then cast to the
          // argument type.
          __key = bundle.get("key") as TipFeedbackSuccessArgs?
        } else {
          throw UnsupportedOperationException(TipFeedbackSuccessArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from a missing key
        // below. In either case no args object is built.
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return TipFeedbackSuccessFragmentArgs(__key)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TipFeedbackSuccessFragmentArgs {
      val __key : TipFeedbackSuccessArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(TipFeedbackSuccessArgs::class.java)) {
          // Unlike fromBundle, no class loader is set here. The stored value is cast to the
          // expected type on assignment.
          __key = savedStateHandle["key"]
        } else {
          throw UnsupportedOperationException(TipFeedbackSuccessArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return TipFeedbackSuccessFragmentArgs(__key)
    }
  }
}
