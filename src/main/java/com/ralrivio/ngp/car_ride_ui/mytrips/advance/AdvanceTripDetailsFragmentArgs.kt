/*
 * Carries the one required refID navigation argument for the advance trip details screen,
 * converting it to and from a Bundle or a SavedStateHandle under the same "refID" key. Both
 * readers reject a missing or null value with IllegalArgumentException rather than supplying a
 * default, so whoever navigates here must always write that key.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AdvanceTripDetailsFragmentArgs(
  val refID: String
): NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("refID", this.refID)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("refID", this.refID)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AdvanceTripDetailsFragmentArgs {
      // Sets the class loader before any read so the bundle unparcels its contents with this
      // class's loader.
      bundle.classLoader = AdvanceTripDetailsFragmentArgs::class.java.classLoader
      val __refID : String?
      if (bundle.containsKey("refID")) {
        __refID = bundle.getString("refID")
        // A key present with an explicit null value still fails, separately from the missing-key
        // case below.
        if (__refID == null) {
          throw IllegalArgumentException("Argument \"refID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refID\" is missing and does not have an android:defaultValue")
      }
      return AdvanceTripDetailsFragmentArgs(__refID)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AdvanceTripDetailsFragmentArgs {
      val __refID : String?
      if (savedStateHandle.contains("refID")) {
        __refID = savedStateHandle["refID"]
        if (__refID == null) {
          throw IllegalArgumentException("Argument \"refID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refID\" is missing and does not have an android:defaultValue")
      }
      return AdvanceTripDetailsFragmentArgs(__refID)
    }
  }
}
