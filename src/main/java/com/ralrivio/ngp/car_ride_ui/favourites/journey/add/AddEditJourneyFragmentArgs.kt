/*
 * Carries the optional Journey argument of the add/edit journey screen to and from a Bundle or
 * SavedStateHandle under the key "journey". The write and read methods pair up: a runtime check of
 * whether Journey implements Parcelable or Serializable decides how the value is stored, and a
 * missing key reads back as a null journey.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.ngp.car_ride_data.domain.Journey
import java.io.Serializable

public data class AddEditJourneyFragmentArgs(
  public val journey: Journey? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so it wins if Journey implements both; if Journey implements
    // neither, no key is written and reading back gives null.
    if (Parcelable::class.java.isAssignableFrom(Journey::class.java)) {
      // A null journey still writes the key with a null value, which fromBundle then reads back as
      // null.
      result.putParcelable("journey", this.journey as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Journey::class.java)) {
      result.putSerializable("journey", this.journey as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Journey::class.java)) {
      // Same precedence and key as toBundle, so fromSavedStateHandle reads back exactly what is
      // written here.
      result["journey"] = this.journey as Parcelable?
    } else if (Serializable::class.java.isAssignableFrom(Journey::class.java)) {
      result["journey"] = this.journey as Serializable?
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): AddEditJourneyFragmentArgs {
      // Setting the class loader before reading lets the Bundle resolve the Journey class when it
      // unparcels the value.
      bundle.classLoader = AddEditJourneyFragmentArgs::class.java.classLoader
      val __journey : Journey?
      if (bundle.containsKey("journey")) {
        if (Parcelable::class.java.isAssignableFrom(Journey::class.java) ||
            Serializable::class.java.isAssignableFrom(Journey::class.java)) {
          // The nullable cast accepts a stored null, and the deprecated Bundle.get is why
          // DEPRECATION is suppressed on this method.
          __journey = bundle.get("journey") as Journey?
        } else {
          // Reached only when the key is present but Journey implements neither interface; an
          // absent key yields null instead.
          throw UnsupportedOperationException(Journey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __journey = null
      }
      return AddEditJourneyFragmentArgs(__journey)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddEditJourneyFragmentArgs {
      val __journey : Journey?
      if (savedStateHandle.contains("journey")) {
        if (Parcelable::class.java.isAssignableFrom(Journey::class.java) ||
            Serializable::class.java.isAssignableFrom(Journey::class.java)) {
          __journey = savedStateHandle["journey"] as Journey?
        } else {
          throw UnsupportedOperationException(Journey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __journey = null
      }
      return AddEditJourneyFragmentArgs(__journey)
    }
  }
}
