/*
 * Moves the booking screen's two arguments between this data class and the Bundle or
 * SavedStateHandle forms used by navigation, under the keys "bookingInfo" and "fromEvSide". The
 * writers store bookingInfo as Parcelable when its class allows it, else as Serializable, and
 * throw if it is neither. The readers demand a present, non-null bookingInfo and fall back to
 * false for a missing flag, so toBundle followed by fromBundle gives back an equal object.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.BookingInfo
import java.io.Serializable

data class BookTableFragmentArgs(
  val bookingInfo: BookingInfo,
  val fromEvSide: Boolean = false,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the BookingInfo class, not on the instance, so every call takes the same
    // branch; Parcelable is tried first, so a type implementing both is written as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BookingInfo::class.java)) {
      result.putParcelable("bookingInfo", this.bookingInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingInfo::class.java)) {
      result.putSerializable("bookingInfo", this.bookingInfo as Serializable)
    } else {
      throw UnsupportedOperationException(BookingInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("fromEvSide", this.fromEvSide)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BookingInfo::class.java)) {
      result.set("bookingInfo", this.bookingInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingInfo::class.java)) {
      result.set("bookingInfo", this.bookingInfo as Serializable)
    } else {
      throw UnsupportedOperationException(BookingInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("fromEvSide", this.fromEvSide)
    return result
  }

  companion object {
    @Suppress("FunctionName", "DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookTableFragmentArgs {
      // Unparcelling a custom BookingInfo needs a class loader that can see that class; without
      // this the read can fail with a class-not-found error.
      bundle.classLoader = BookTableFragmentArgs::class.java.classLoader
      val __bookingInfo : BookingInfo?
      if (bundle.containsKey("bookingInfo")) {
        if (Parcelable::class.java.isAssignableFrom(BookingInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(BookingInfo::class.java)) {
          // Reads the value untyped, which is why DEPRECATION is suppressed; a value of another
          // type under this key throws ClassCastException here, before the null check below runs.
          __bookingInfo = bundle.get("bookingInfo") as BookingInfo?
          if (__bookingInfo == null) {
            throw IllegalArgumentException(
                "Argument \"bookingInfo\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(BookingInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingInfo\" is missing and does not have an android:defaultValue")
      }
      val __fromEvSide : Boolean
      if (bundle.containsKey("fromEvSide")) {
        __fromEvSide = bundle.getBoolean("fromEvSide")
      } else {
        // A missing flag means false, matching the constructor default; when the key is present,
        // the value comes from getBoolean.
        __fromEvSide = false
      }
      return BookTableFragmentArgs(__bookingInfo, __fromEvSide)
    }

    @Suppress("FunctionName", "DEPRECATION")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BookTableFragmentArgs {
      val __bookingInfo : BookingInfo?
      if (savedStateHandle.contains("bookingInfo")) {
        if (Parcelable::class.java.isAssignableFrom(BookingInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(BookingInfo::class.java)) {
          // The typed get does not check the type of the stored value, so this null check is the
          // only validation before construction.
          __bookingInfo = savedStateHandle.get<BookingInfo?>("bookingInfo")
          if (__bookingInfo == null) {
            throw IllegalArgumentException(
                "Argument \"bookingInfo\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(BookingInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingInfo\" is missing and does not have an android:defaultValue")
      }
      val __fromEvSide : Boolean?
      if (savedStateHandle.contains("fromEvSide")) {
        // Unlike fromBundle, a key that is present but holds null throws here instead of becoming
        // false; only an absent key gives false.
        __fromEvSide = savedStateHandle["fromEvSide"]
        if (__fromEvSide == null) {
          throw IllegalArgumentException("Argument \"fromEvSide\" of type boolean does not support null values")
        }
      } else {
        __fromEvSide = false
      }
      return BookTableFragmentArgs(__bookingInfo, __fromEvSide)
    }
  }
}
