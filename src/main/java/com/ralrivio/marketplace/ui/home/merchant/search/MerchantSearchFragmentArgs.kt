/*
 * Carries the single required SearchMode navigation argument for the merchant search screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "searchData". toBundle
 * pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle, so a value
 * written by one is read back by its partner under the same key. Every path checks whether the
 * SearchMode class is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither. Reading also throws IllegalArgumentException if the key is missing or holds null.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.params.SearchMode
import java.io.Serializable

data class MerchantSearchFragmentArgs(
  val searchData: SearchMode
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the instance, so every call takes the same
    // branch. Parcelable wins when both interfaces apply, and a Kotlin enum falls into the
    // Serializable branch because java.lang.Enum implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(SearchMode::class.java)) {
      result.putParcelable("searchData", this.searchData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchMode::class.java)) {
      result.putSerializable("searchData", this.searchData as Serializable)
    } else {
      throw UnsupportedOperationException(SearchMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same Parcelable-then-Serializable branching as toBundle, but writes into a new
   * SavedStateHandle instead.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchMode::class.java)) {
      result.set("searchData", this.searchData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchMode::class.java)) {
      result.set("searchData", this.searchData as Serializable)
    } else {
      throw UnsupportedOperationException(SearchMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MerchantSearchFragmentArgs {
      // The class loader is set before reading so the bundle can rebuild SearchMode from this
      // app's classes when unparcelling.
      bundle.setClassLoader(MerchantSearchFragmentArgs::class.java.classLoader)
      val __searchData : SearchMode?
      if (bundle.containsKey("searchData")) {
        if (Parcelable::class.java.isAssignableFrom(SearchMode::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchMode::class.java)) {
          __searchData = bundle.get("searchData") as SearchMode?
        } else {
          throw UnsupportedOperationException(SearchMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the constructor's searchData
        // is non-null.
        if (__searchData == null) {
          throw IllegalArgumentException("Argument \"searchData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key always fails here.
        throw IllegalArgumentException("Required argument \"searchData\" is missing and does not have an android:defaultValue")
      }
      return MerchantSearchFragmentArgs(__searchData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MerchantSearchFragmentArgs {
      val __searchData : SearchMode?
      if (savedStateHandle.contains("searchData")) {
        if (Parcelable::class.java.isAssignableFrom(SearchMode::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchMode::class.java)) {
          __searchData = savedStateHandle.get<SearchMode?>("searchData")
        } else {
          throw UnsupportedOperationException(SearchMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__searchData == null) {
          throw IllegalArgumentException("Argument \"searchData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchData\" is missing and does not have an android:defaultValue")
      }
      return MerchantSearchFragmentArgs(__searchData)
    }
  }
}
