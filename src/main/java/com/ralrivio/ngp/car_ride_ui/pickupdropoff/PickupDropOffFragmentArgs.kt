/*
 * Holds the two navigation arguments for the pickup/drop-off screen and converts them to and from
 * a Bundle or a SavedStateHandle under the string keys "key" and "animDirective". The writers
 * toBundle and toSavedStateHandle pair with the readers fromBundle and fromSavedStateHandle, so
 * the key strings must stay identical on both sides. Each path checks the declared class at
 * runtime and tries Parcelable before Serializable. "key" is required, while "animDirective" falls
 * back to AnimDirective.DEFAULT when it is absent.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.utils.AnimDirective
import java.io.Serializable

/**
 * The constructor default for animDirective is the same value the readers use when that entry is
 * missing, so both ways of building an instance agree.
 */
data class PickupDropOffFragmentArgs(
  val key: PickUpDropOffArgs,
  val animDirective: AnimDirective = AnimDirective.DEFAULT
) : NavArgs {
  /**
   * Each cast below runs only in the branch whose isAssignableFrom check matched the declared
   * class, so the suppressed warning does not become a runtime failure.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
      result.putParcelable("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
      result.putSerializable("key", this.key as Serializable)
    } else {
      // "key" has no fallback, so a type that can be stored neither way aborts the whole
      // conversion.
      throw UnsupportedOperationException(PickUpDropOffArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike "key", there is no else branch here: an unstorable animDirective is simply left out,
    // and the readers then restore AnimDirective.DEFAULT.
    if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
      result.putParcelable("animDirective", this.animDirective as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
      result.putSerializable("animDirective", this.animDirective as Serializable)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle branch for branch with the same keys, so fromSavedStateHandle can read the
    // result.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
      result.set("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
      result.set("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(PickUpDropOffArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
      result.set("animDirective", this.animDirective as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
      result.set("animDirective", this.animDirective as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PickupDropOffFragmentArgs {
      // The class loader is set before any get so that Parcelable types from this module can be
      // unmarshalled, because the default loader may not find them.
      bundle.setClassLoader(PickupDropOffFragmentArgs::class.java.classLoader)
      val __key : PickUpDropOffArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
          // The untyped get is cast to the nullable type; a value of some other type would fail
          // here with a ClassCastException.
          __key = bundle.get("key") as PickUpDropOffArgs?
        } else {
          throw UnsupportedOperationException(PickUpDropOffArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val __animDirective : AnimDirective?
      if (bundle.containsKey("animDirective")) {
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) ||
            Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          __animDirective = bundle.get("animDirective") as AnimDirective?
        } else {
          throw UnsupportedOperationException(AnimDirective::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__animDirective == null) {
          throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value.")
        }
      } else {
        // For example, a Bundle produced by toBundle when AnimDirective is neither Parcelable nor
        // Serializable ends up here.
        __animDirective = AnimDirective.DEFAULT
      }
      return PickupDropOffFragmentArgs(__key, __animDirective)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PickupDropOffFragmentArgs {
      val __key : PickUpDropOffArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
          __key = savedStateHandle.get<PickUpDropOffArgs?>("key")
        } else {
          throw UnsupportedOperationException(PickUpDropOffArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val __animDirective : AnimDirective?
      if (savedStateHandle.contains("animDirective")) {
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) ||
            Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          __animDirective = savedStateHandle.get<AnimDirective?>("animDirective")
        } else {
          throw UnsupportedOperationException(AnimDirective::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__animDirective == null) {
          throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value")
        }
      } else {
        __animDirective = AnimDirective.DEFAULT
      }
      return PickupDropOffFragmentArgs(__key, __animDirective)
    }
  }
}
