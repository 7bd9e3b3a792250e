/*
 * Converts the single navigation argument of the filtered result screen, a
 * NearbyMerchantParameters, between this data class and two Android containers: a Bundle and a
 * SavedStateHandle. Values are written with toBundle or toSavedStateHandle and read back with the
 * companion's fromBundle or fromSavedStateHandle. Every method uses the key string
 * "nearbyMerchantParameters", so a change to the key in one method makes the round trip fail with
 * a missing-argument error. Each method checks at run time whether the class is Parcelable or
 * Serializable, and throws UnsupportedOperationException if it is neither.
 */
package com.ralrivio.marketplace.ui.home.filters.result

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import java.io.Serializable

/**
 * The argument is non-null, so both readers reject an absent or null stored value instead of
 * building an instance from it.
 */
data class FilteredResultFragmentArgs(
  public val nearbyMerchantParameters: NearbyMerchantParameters
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored through
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java)) {
      result.putParcelable("nearbyMerchantParameters", this.nearbyMerchantParameters as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java)) {
      result.putSerializable("nearbyMerchantParameters", this.nearbyMerchantParameters as
          Serializable)
    } else {
      // The check is made on the class, not the instance, so a type that implements neither
      // interface makes every call fail here.
      throw UnsupportedOperationException(NearbyMerchantParameters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The branch order matches toBundle, so both containers store the value through the same
    // interface.
    if (Parcelable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java)) {
      result.set("nearbyMerchantParameters", this.nearbyMerchantParameters as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java)) {
      result.set("nearbyMerchantParameters", this.nearbyMerchantParameters as Serializable)
    } else {
      throw UnsupportedOperationException(NearbyMerchantParameters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FilteredResultFragmentArgs {
      // Sets this class's loader on the bundle before reading, so the bundle can rebuild the app's
      // own NearbyMerchantParameters class when it unparcels.
      bundle.setClassLoader(FilteredResultFragmentArgs::class.java.classLoader)
      val __nearbyMerchantParameters : NearbyMerchantParameters?
      if (bundle.containsKey("nearbyMerchantParameters")) {
        if (Parcelable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java) ||
            Serializable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java)) {
          // The cast is to the nullable type, so a stored null gets through it and is caught by
          // the next check.
          __nearbyMerchantParameters = bundle.get("nearbyMerchantParameters") as
              NearbyMerchantParameters?
          if (__nearbyMerchantParameters == null) {
            throw IllegalArgumentException("Argument \"nearbyMerchantParameters\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(NearbyMerchantParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearbyMerchantParameters\" is missing and does not have an android:defaultValue")
      }
      return FilteredResultFragmentArgs(__nearbyMerchantParameters)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FilteredResultFragmentArgs {
      // Follows the same checks, in the same order and with the same exceptions, as fromBundle,
      // but does not set a class loader.
      val __nearbyMerchantParameters : NearbyMerchantParameters?
      if (savedStateHandle.contains("nearbyMerchantParameters")) {
        if (Parcelable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java) ||
            Serializable::class.java.isAssignableFrom(NearbyMerchantParameters::class.java)) {
          // A null stored under the key comes back as null here and is rejected by the check just
          // below.
          __nearbyMerchantParameters = savedStateHandle.get<NearbyMerchantParameters?>("nearbyMerchantParameters")
          if (__nearbyMerchantParameters == null) {
            throw IllegalArgumentException("Argument \"nearbyMerchantParameters\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(NearbyMerchantParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearbyMerchantParameters\" is missing and does not have an android:defaultValue")
      }
      return FilteredResultFragmentArgs(__nearbyMerchantParameters)
    }
  }
}
