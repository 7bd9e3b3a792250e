/*
 * Carries the five navigation arguments of the trip details screen and converts them to and from a
 * Bundle and a SavedStateHandle. Both writers store each field under a key equal to its property
 * name, and both readers look up those same keys, so a renamed key must change in all four
 * methods. refId, month and year are required and must be non-null; showClose falls back to false
 * and bookingDt to null when their key is absent.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Round trip example: TripDetailsFragmentArgs("R1", "m", "y").toBundle() holds showClose false and
 * a null bookingDt, and fromBundle on that Bundle returns an instance equal to the original by
 * data class equality.
 */
data class TripDetailsFragmentArgs(
    val refId: String,
    val month: String,
    val year: String,
    val showClose: Boolean = false,
    val bookingDt: String? = null
) : NavArgs {
  @Suppress("DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("refId", this.refId)
    result.putString("month", this.month)
    result.putString("year", this.year)
    result.putBoolean("showClose", this.showClose)
    // The key is written even when bookingDt is null, so fromBundle finds it present and reads
    // back null.
    result.putString("bookingDt", this.bookingDt)
    return result
  }

  /**
   * Mirrors toBundle; a null bookingDt is still set, so contains("bookingDt") is true on read-back
   * and yields null.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("refId", this.refId)
    result.set("month", this.month)
    result.set("year", this.year)
    result.set("showClose", this.showClose)
    result.set("bookingDt", this.bookingDt)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TripDetailsFragmentArgs {
      // Sets the class loader the Bundle uses when it unparcels its stored values.
      bundle.classLoader = TripDetailsFragmentArgs::class.java.classLoader
      val __refId : String?
      if (bundle.containsKey("refId")) {
        __refId = bundle.getString("refId")
        // A key that is present but maps to null fails with its own message, separate from the
        // missing-key case below.
        if (__refId == null) {
          throw IllegalArgumentException("Argument \"refId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refId\" is missing and does not have an android:defaultValue")
      }
      val __month : String?
      if (bundle.containsKey("month")) {
        __month = bundle.getString("month")
        if (__month == null) {
          throw IllegalArgumentException("Argument \"month\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue")
      }
      val __year : String?
      if (bundle.containsKey("year")) {
        __year = bundle.getString("year")
        if (__year == null) {
          throw IllegalArgumentException("Argument \"year\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"year\" is missing and does not have an android:defaultValue")
      }
      val __showClose : Boolean
      if (bundle.containsKey("showClose")) {
        // Bundle.getBoolean returns false when the stored value is not a Boolean, so this read
        // cannot fail.
        __showClose = bundle.getBoolean("showClose")
      } else {
        __showClose = false
      }
      val __bookingDt : String?
      if (bundle.containsKey("bookingDt")) {
        __bookingDt = bundle.getString("bookingDt")
      } else {
        __bookingDt = null
      }
      // Arguments are passed by position and must follow the constructor's order.
      return TripDetailsFragmentArgs(__refId, __month, __year, __showClose, __bookingDt)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TripDetailsFragmentArgs {
      val __refId : String?
      if (savedStateHandle.contains("refId")) {
        // The stored value is read with the type of the variable it is assigned to, here String?.
        __refId = savedStateHandle["refId"]
        if (__refId == null) {
          throw IllegalArgumentException("Argument \"refId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refId\" is missing and does not have an android:defaultValue")
      }
      val __month : String?
      if (savedStateHandle.contains("month")) {
        __month = savedStateHandle["month"]
        if (__month == null) {
          throw IllegalArgumentException("Argument \"month\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue")
      }
      val __year : String?
      if (savedStateHandle.contains("year")) {
        __year = savedStateHandle["year"]
        if (__year == null) {
          throw IllegalArgumentException("Argument \"year\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"year\" is missing and does not have an android:defaultValue")
      }
      val __showClose : Boolean?
      if (savedStateHandle.contains("showClose")) {
        __showClose = savedStateHandle["showClose"]
        // Unlike fromBundle, a present key holding null is rejected here, because the handle can
        // store null where Bundle.getBoolean would give false.
        if (__showClose == null) {
          throw IllegalArgumentException("Argument \"showClose\" of type boolean does not support null values")
        }
      } else {
        __showClose = false
      }
      val __bookingDt : String?
      if (savedStateHandle.contains("bookingDt")) {
        // May be null even though the key exists, which matches what toSavedStateHandle writes for
        // a missing booking date.
        __bookingDt = savedStateHandle["bookingDt"]
      } else {
        __bookingDt = null
      }
      return TripDetailsFragmentArgs(__refId, __month, __year, __showClose, __bookingDt)
    }
  }
}
