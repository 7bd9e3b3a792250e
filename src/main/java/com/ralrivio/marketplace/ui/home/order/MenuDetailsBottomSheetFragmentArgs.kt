/*
 * Carries the menu details sheet's three required arguments, a menu item, a restaurant name and a
 * merchant ID, and converts them to and from a Bundle or a SavedStateHandle. The menu item is
 * stored under the key menuItem, as Parcelable when its class implements Parcelable and otherwise
 * as Serializable. The two strings use their own names as keys. Reading reverses this and throws
 * IllegalArgumentException when any key is absent or maps to null, so values written by toBundle
 * or toSavedStateHandle read back unchanged.
 */
package com.ralrivio.marketplace.ui.home.order

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import java.io.Serializable

data class MenuDetailsBottomSheetFragmentArgs(
    val menuItem: MarketPlaceMenu,
    val restaurantName: String,
    val merchantID: String,
) : NavArgs {
  /**
   * Parcelable is checked first, so a class implementing both interfaces is stored as Parcelable.
   * A class implementing neither makes the call throw UnsupportedOperationException before any
   * string is added.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
      result.putParcelable("menuItem", this.menuItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
      result.putSerializable("menuItem", this.menuItem as Serializable)
    } else {
      throw UnsupportedOperationException(MarketPlaceMenu::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("restaurantName", this.restaurantName)
    result.putString("merchantID", this.merchantID)
    return result
  }

  /**
   * Uses the same keys and the same type preference as toBundle, so fromSavedStateHandle can read
   * back what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
      result.set("menuItem", this.menuItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
      result.set("menuItem", this.menuItem as Serializable)
    } else {
      throw UnsupportedOperationException(MarketPlaceMenu::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("restaurantName", this.restaurantName)
    result.set("merchantID", this.merchantID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MenuDetailsBottomSheetFragmentArgs {
      // Setting this loader lets a Parcelable menu item be recreated with this class's loader when
      // the bundle is unparcelled.
      bundle.classLoader = MenuDetailsBottomSheetFragmentArgs::class.java.classLoader
      val __menuItem : MarketPlaceMenu?
      if (bundle.containsKey("menuItem")) {
        if (Parcelable::class.java.isAssignableFrom(MarketPlaceMenu::class.java) ||
            Serializable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
          // The raw value is cast straight to MarketPlaceMenu, whichever of the two forms was
          // stored. A value of any other type fails the cast with ClassCastException.
          __menuItem = bundle.get("menuItem") as MarketPlaceMenu?
        } else {
          throw UnsupportedOperationException(MarketPlaceMenu::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // error message tells the two cases apart.
        if (__menuItem == null) {
          throw IllegalArgumentException("Argument \"menuItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuItem\" is missing and does not have an android:defaultValue")
      }
      val __restaurantName : String?
      if (bundle.containsKey("restaurantName")) {
        // getString returns null both when the key holds null and when it holds a non-String
        // value, so both cases reach the null check below.
        __restaurantName = bundle.getString("restaurantName")
        if (__restaurantName == null) {
          throw IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue")
      }
      val __merchantID : String?
      if (bundle.containsKey("merchantID")) {
        __merchantID = bundle.getString("merchantID")
        if (__merchantID == null) {
          throw IllegalArgumentException("Argument \"merchantID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchantID\" is missing and does not have an android:defaultValue")
      }
      return MenuDetailsBottomSheetFragmentArgs(__menuItem, __restaurantName, __merchantID)
    }

    /**
     * Applies the same checks and messages as fromBundle, but reads from the handle instead of a
     * Bundle.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MenuDetailsBottomSheetFragmentArgs {
      val __menuItem : MarketPlaceMenu?
      if (savedStateHandle.contains("menuItem")) {
        if (Parcelable::class.java.isAssignableFrom(MarketPlaceMenu::class.java) ||
            Serializable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
          __menuItem = savedStateHandle.get<MarketPlaceMenu?>("menuItem")
        } else {
          throw UnsupportedOperationException(MarketPlaceMenu::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__menuItem == null) {
          throw IllegalArgumentException("Argument \"menuItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuItem\" is missing and does not have an android:defaultValue")
      }
      val __restaurantName : String?
      if (savedStateHandle.contains("restaurantName")) {
        // Indexing the handle yields null for a stored null, and the next check rejects it.
        __restaurantName = savedStateHandle["restaurantName"]
        if (__restaurantName == null) {
          throw IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue")
      }
      val __merchantID : String?
      if (savedStateHandle.contains("merchantID")) {
        __merchantID = savedStateHandle["merchantID"]
        if (__merchantID == null) {
          throw IllegalArgumentException("Argument \"merchantID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchantID\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values are present and non-null.
      return MenuDetailsBottomSheetFragmentArgs(__menuItem, __restaurantName, __merchantID)
    }
  }
}
