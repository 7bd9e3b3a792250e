/*
 * Carries the arguments for the merchant listing screen and converts them to and from a Bundle or
 * a SavedStateHandle using the same string keys. Only category is required; the other fields fall
 * back to null or false when their key is absent. Every conversion first checks whether
 * MerchantListingCategory is Parcelable or Serializable. The readers throw
 * IllegalArgumentException when category is missing or null. Writers and readers must keep their
 * key names in step, or a round trip quietly loses that value and falls back to its default.
 */
package com.ralrivio.marketplace.ui.home.merchant

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import java.io.Serializable

/**
 * Only category has no default, so it is the one argument every caller must supply. lat and long
 * stay strings and are never parsed here.
 */
data class MerchantListingFragmentArgs(
  val category: MerchantListingCategory,
  val merchantName: String? = null,
  val merchantID: String? = null,
  val lat: String? = null,
  val long: String? = null,
  val isFromTaxi: Boolean = false,
  val isFromEV: Boolean = false,
  val selectedLocation: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the class, not the value, so every call takes the same branch. Parcelable
    // is tried first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
      result.putParcelable("category", this.category as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
      result.putSerializable("category", this.category as Serializable)
    } else {
      // Reached only if MerchantListingCategory implements neither interface, and then on every
      // call. An enum never gets here because every Java enum implements Serializable.
      throw UnsupportedOperationException(MerchantListingCategory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null string is still stored under its key, so fromBundle sees containsKey as true and
    // reads back null, the same as the default.
    result.putString("merchantName", this.merchantName)
    result.putString("merchantID", this.merchantID)
    result.putString("lat", this.lat)
    result.putString("long", this.long)
    result.putBoolean("isFromTaxi", this.isFromTaxi)
    result.putBoolean("isFromEV", this.isFromEV)
    result.putString("selectedLocation", this.selectedLocation)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
      result.set("category", this.category as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
      result.set("category", this.category as Serializable)
    } else {
      throw UnsupportedOperationException(MerchantListingCategory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // These are the same keys as toBundle. Null values are set explicitly, so contains() reports
    // those keys as present afterwards.
    result.set("merchantName", this.merchantName)
    result.set("merchantID", this.merchantID)
    result.set("lat", this.lat)
    result.set("long", this.long)
    result.set("isFromTaxi", this.isFromTaxi)
    result.set("isFromEV", this.isFromEV)
    result.set("selectedLocation", this.selectedLocation)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MerchantListingFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel category with this
      // module's classes. Without it, a Parcelable category may fail to load its class.
      bundle.setClassLoader(MerchantListingFragmentArgs::class.java.getClassLoader())
      val __category : MerchantListingCategory?
      if (bundle.containsKey("category")) {
        if (Parcelable::class.java.isAssignableFrom(MerchantListingCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
          // bundle.get is untyped, so this cast is what enforces the type. A value of another type
          // throws ClassCastException here.
          __category = bundle.get("category") as MerchantListingCategory?
        } else {
          throw UnsupportedOperationException(MerchantListingCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, so category is never
        // null in the result.
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __merchantName : String?
      if (bundle.containsKey("merchantName")) {
        // getString returns null for a present key holding a non-String value rather than
        // throwing.
        __merchantName = bundle.getString("merchantName")
      } else {
        __merchantName = null
      }
      val __merchantID : String?
      if (bundle.containsKey("merchantID")) {
        __merchantID = bundle.getString("merchantID")
      } else {
        __merchantID = null
      }
      val __lat : String?
      if (bundle.containsKey("lat")) {
        __lat = bundle.getString("lat")
      } else {
        __lat = null
      }
      val __long : String?
      if (bundle.containsKey("long")) {
        __long = bundle.getString("long")
      } else {
        __long = null
      }
      val __isFromTaxi : Boolean
      if (bundle.containsKey("isFromTaxi")) {
        // getBoolean returns false for a present key holding null or a non-boolean. Because of
        // this, the Bundle path never throws for isFromTaxi or isFromEV, unlike
        // fromSavedStateHandle.
        __isFromTaxi = bundle.getBoolean("isFromTaxi")
      } else {
        __isFromTaxi = false
      }
      val __isFromEV : Boolean
      if (bundle.containsKey("isFromEV")) {
        __isFromEV = bundle.getBoolean("isFromEV")
      } else {
        __isFromEV = false
      }
      val __selectedLocation : String?
      if (bundle.containsKey("selectedLocation")) {
        __selectedLocation = bundle.getString("selectedLocation")
      } else {
        __selectedLocation = null
      }
      return MerchantListingFragmentArgs(__category, __merchantName, __merchantID, __lat, __long,
          __isFromTaxi, __isFromEV, __selectedLocation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MerchantListingFragmentArgs {
      val __category : MerchantListingCategory?
      if (savedStateHandle.contains("category")) {
        if (Parcelable::class.java.isAssignableFrom(MerchantListingCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
          __category = savedStateHandle.get<MerchantListingCategory?>("category")
        } else {
          throw UnsupportedOperationException(MerchantListingCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __merchantName : String?
      if (savedStateHandle.contains("merchantName")) {
        __merchantName = savedStateHandle["merchantName"]
      } else {
        __merchantName = null
      }
      val __merchantID : String?
      if (savedStateHandle.contains("merchantID")) {
        __merchantID = savedStateHandle["merchantID"]
      } else {
        __merchantID = null
      }
      val __lat : String?
      if (savedStateHandle.contains("lat")) {
        __lat = savedStateHandle["lat"]
      } else {
        __lat = null
      }
      val __long : String?
      if (savedStateHandle.contains("long")) {
        __long = savedStateHandle["long"]
      } else {
        __long = null
      }
      // Declared as Boolean? because the handle can hold an explicit null. That case is rejected
      // here, whereas fromBundle would read the same value as false.
      val __isFromTaxi : Boolean?
      if (savedStateHandle.contains("isFromTaxi")) {
        __isFromTaxi = savedStateHandle["isFromTaxi"]
        if (__isFromTaxi == null) {
          throw IllegalArgumentException("Argument \"isFromTaxi\" of type boolean does not support null values")
        }
      } else {
        __isFromTaxi = false
      }
      val __isFromEV : Boolean?
      if (savedStateHandle.contains("isFromEV")) {
        __isFromEV = savedStateHandle["isFromEV"]
        if (__isFromEV == null) {
          throw IllegalArgumentException("Argument \"isFromEV\" of type boolean does not support null values")
        }
      } else {
        __isFromEV = false
      }
      val __selectedLocation : String?
      if (savedStateHandle.contains("selectedLocation")) {
        __selectedLocation = savedStateHandle["selectedLocation"]
      } else {
        __selectedLocation = null
      }
      // The constructor arguments are passed by position, so their order must match the data class
      // parameters exactly, as in fromBundle.
      return MerchantListingFragmentArgs(__category, __merchantName, __merchantID, __lat, __long,
          __isFromTaxi, __isFromEV, __selectedLocation)
    }
  }
}
