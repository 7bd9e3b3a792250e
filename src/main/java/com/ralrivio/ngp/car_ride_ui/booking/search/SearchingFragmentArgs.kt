/*
 * Holds the single required navigation argument, a SearchingArgs stored under "key", and converts
 * it to and from a Bundle or a SavedStateHandle. The writers and readers use the same key and the
 * same type checks, so a value written by one side can be read back by the other. Reading fails
 * loudly when the key is absent or holds null rather than returning a partial object.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.SearchingArgs
import java.io.Serializable

public data class SearchingFragmentArgs(
  public val key: SearchingArgs,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The storage form is chosen from the declared SearchingArgs type, not the runtime value, and
    // Parcelable is checked first, so a type implementing both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
      result.putParcelable("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
      result.putSerializable("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(SearchingArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Produces the same single "key" entry as toBundle, so fromSavedStateHandle can read it back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
      result.set("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
      result.set("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(SearchingArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchingFragmentArgs {
      // Sets the bundle's class loader before reading, so a Parcelable key can be rebuilt as this
      // module's SearchingArgs class.
      bundle.classLoader = SearchingFragmentArgs::class.java.classLoader
      val __key : SearchingArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
          // Reads the value whatever form it was stored in; the nullable cast lets a stored null
          // through to the check below.
          __key = bundle.get("key") as SearchingArgs?
        } else {
          throw UnsupportedOperationException(SearchingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a key mapped to null raise separate errors, so a caller can tell the
        // two cases apart.
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return SearchingFragmentArgs(__key)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchingFragmentArgs {
      // Mirrors fromBundle but needs no class loader, because the handle returns the stored object
      // directly.
      val __key : SearchingArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(SearchingArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchingArgs::class.java)) {
          __key = savedStateHandle.get<SearchingArgs?>("key")
        } else {
          throw UnsupportedOperationException(SearchingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      return SearchingFragmentArgs(__key)
    }
  }
}
