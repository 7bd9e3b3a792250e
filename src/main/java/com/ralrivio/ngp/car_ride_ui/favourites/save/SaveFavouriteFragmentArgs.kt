/*
 * Holds the one required SaveFavouriteArgs navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the "key" entry. Each direction checks at runtime whether
 * SaveFavouriteArgs is Parcelable or Serializable, and throws UnsupportedOperationException when
 * it is neither. Reading throws IllegalArgumentException when the entry is absent or holds null,
 * so a screen opened without its argument fails at once instead of carrying a null key.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import java.io.Serializable

data class SaveFavouriteFragmentArgs(
  val key: SaveFavouriteArgs,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
      result.putParcelable("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
      result.putSerializable("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(SaveFavouriteArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
      // Uses the same type check and storage order as toBundle, so both containers hold the value
      // under the same entry name.
      result.set("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
      result.set("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(SaveFavouriteArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SaveFavouriteFragmentArgs {
      // The class loader is set before reading so the Bundle can resolve SaveFavouriteArgs when it
      // restores the stored object.
      bundle.classLoader = SaveFavouriteFragmentArgs::class.java.classLoader
      val __key : SaveFavouriteArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
          // A cast to the nullable type lets a stored null through to the check below, while a
          // value of another type throws ClassCastException here.
          __key = bundle.get("key") as SaveFavouriteArgs?
          if (__key == null) {
            throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SaveFavouriteArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return SaveFavouriteFragmentArgs(__key)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SaveFavouriteFragmentArgs {
      val __key : SaveFavouriteArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveFavouriteArgs::class.java)) {
          // No class loader is set on this path; the handle returns the value as it was stored.
          __key = savedStateHandle.get<SaveFavouriteArgs?>("key")
          if (__key == null) {
            throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(SaveFavouriteArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return SaveFavouriteFragmentArgs(__key)
    }
  }
}
