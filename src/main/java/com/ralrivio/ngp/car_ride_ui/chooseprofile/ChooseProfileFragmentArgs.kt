/*
 * Converts four required string arguments for the choose-profile screen (tripType, tripCode,
 * tripPurpose, tripDescription) between a typed object and either a navigation Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write each field under a key spelled exactly
 * like its property. fromBundle and fromSavedStateHandle read those same keys back, so writer and
 * reader key strings must stay identical. Both readers throw IllegalArgumentException when a key
 * is absent or holds null, checking fields in declaration order, so the first bad field is the one
 * reported.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, equals, hashCode and copy cover all four fields, and NavArgs marks it as a
 * navigation argument holder.
 */
data class ChooseProfileFragmentArgs(
  public val tripType: String,
  public val tripCode: String,
  public val tripPurpose: String,
  public val tripDescription: String,
) : NavArgs {
  /**
   * Builds a fresh Bundle on each call; passing it to fromBundle gives back an equal object, e.g.
   * tripCode "A1" is stored under "tripCode" and reads back as "A1".
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tripType", this.tripType)
    result.putString("tripCode", this.tripCode)
    result.putString("tripPurpose", this.tripPurpose)
    result.putString("tripDescription", this.tripDescription)
    return result
  }

  /**
   * Mirrors toBundle key for key, so fromSavedStateHandle can rebuild the same object from the
   * result.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tripType", this.tripType)
    result.set("tripCode", this.tripCode)
    result.set("tripPurpose", this.tripPurpose)
    result.set("tripDescription", this.tripDescription)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChooseProfileFragmentArgs {
      // Assigns this class's loader to the bundle before any value is read from it.
      bundle.classLoader = ChooseProfileFragmentArgs::class.java.classLoader
      // Each field below follows the same pattern, which separates a missing key from a present
      // null. putString("tripType", null) passes containsKey but fails the null check, while a
      // bundle without "tripType" fails at containsKey, and each case gets its own message.
      val __tripType : String?
      if (bundle.containsKey("tripType")) {
        __tripType = bundle.getString("tripType")
        if (__tripType == null) {
          throw IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripType\" is missing and does not have an android:defaultValue")
      }
      val __tripCode : String?
      if (bundle.containsKey("tripCode")) {
        __tripCode = bundle.getString("tripCode")
        if (__tripCode == null) {
          throw IllegalArgumentException("Argument \"tripCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripCode\" is missing and does not have an android:defaultValue")
      }
      val __tripPurpose : String?
      if (bundle.containsKey("tripPurpose")) {
        __tripPurpose = bundle.getString("tripPurpose")
        if (__tripPurpose == null) {
          throw IllegalArgumentException("Argument \"tripPurpose\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripPurpose\" is missing and does not have an android:defaultValue")
      }
      val __tripDescription : String?
      if (bundle.containsKey("tripDescription")) {
        __tripDescription = bundle.getString("tripDescription")
        if (__tripDescription == null) {
          throw IllegalArgumentException("Argument \"tripDescription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripDescription\" is missing and does not have an android:defaultValue")
      }
      // After the four checks every local is known to be non-null, so Kotlin smart-casts each one
      // to String for the constructor.
      return ChooseProfileFragmentArgs(__tripType, __tripCode, __tripPurpose, __tripDescription)
    }

    /**
     * Applies the same per-field rules and order as fromBundle, but reads from a SavedStateHandle
     * and has no class loader step.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseProfileFragmentArgs {
      val __tripType : String?
      if (savedStateHandle.contains("tripType")) {
        // The indexed get takes its type from the declared String? local, and a stored null still
        // reaches the check below.
        __tripType = savedStateHandle["tripType"]
        if (__tripType == null) {
          throw IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripType\" is missing and does not have an android:defaultValue")
      }
      val __tripCode : String?
      if (savedStateHandle.contains("tripCode")) {
        __tripCode = savedStateHandle["tripCode"]
        if (__tripCode == null) {
          throw IllegalArgumentException("Argument \"tripCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripCode\" is missing and does not have an android:defaultValue")
      }
      val __tripPurpose : String?
      if (savedStateHandle.contains("tripPurpose")) {
        __tripPurpose = savedStateHandle["tripPurpose"]
        if (__tripPurpose == null) {
          throw IllegalArgumentException("Argument \"tripPurpose\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripPurpose\" is missing and does not have an android:defaultValue")
      }
      val __tripDescription : String?
      if (savedStateHandle.contains("tripDescription")) {
        __tripDescription = savedStateHandle["tripDescription"]
        if (__tripDescription == null) {
          throw IllegalArgumentException("Argument \"tripDescription\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripDescription\" is missing and does not have an android:defaultValue")
      }
      // Returns only when all four keys were present with non-null values.
      return ChooseProfileFragmentArgs(__tripType, __tripCode, __tripPurpose, __tripDescription)
    }
  }
}
