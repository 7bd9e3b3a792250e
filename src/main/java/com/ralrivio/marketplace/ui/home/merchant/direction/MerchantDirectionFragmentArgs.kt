/*
 * Holds the one required MerchantDirection argument for a navigation destination and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "merchant". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back into a
 * new instance, so the writers and readers must use the same key. Whether MerchantDirection is
 * Parcelable or Serializable decides how it is stored. Every path throws if the type implements
 * neither interface, and the readers also throw if the key is missing or holds null.
 */
package com.ralrivio.marketplace.ui.home.merchant.direction

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import java.io.Serializable

data class MerchantDirectionFragmentArgs(
  val merchant: MerchantDirection
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable. The check is made on the class rather than on the instance, so every call takes
    // the same branch.
    if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
      result.putParcelable("merchant", this.merchant as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
      result.putSerializable("merchant", this.merchant as Serializable)
    } else {
      throw UnsupportedOperationException(MerchantDirection::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
      // This applies the same type check as toBundle, so both containers hold the value in the
      // same form.
      result.set("merchant", this.merchant as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
      result.set("merchant", this.merchant as Serializable)
    } else {
      throw UnsupportedOperationException(MerchantDirection::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MerchantDirectionFragmentArgs {
      // The class loader is set before reading so that the Bundle can rebuild the
      // MerchantDirection class when it unparcels the value.
      bundle.classLoader = MerchantDirectionFragmentArgs::class.java.classLoader
      val __merchant : MerchantDirection?
      if (bundle.containsKey("merchant")) {
        if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java) ||
            Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
          // get returns whatever is stored under the key. If the key holds a value of another
          // type, this cast throws ClassCastException.
          __merchant = bundle.get("merchant") as MerchantDirection?
        } else {
          throw UnsupportedOperationException(MerchantDirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, so the constructor always receives a
        // non-null merchant.
        if (__merchant == null) {
          throw IllegalArgumentException("Argument \"merchant\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a missing key is always an error and is never filled
        // with a fallback value.
        throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
      }
      return MerchantDirectionFragmentArgs(__merchant)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MerchantDirectionFragmentArgs {
      // This follows the same rules as fromBundle but reads through the SavedStateHandle, so no
      // class loader is set first.
      val __merchant : MerchantDirection?
      if (savedStateHandle.contains("merchant")) {
        if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java) ||
            Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
          __merchant = savedStateHandle.get<MerchantDirection?>("merchant")
        } else {
          throw UnsupportedOperationException(MerchantDirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__merchant == null) {
          throw IllegalArgumentException("Argument \"merchant\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
      }
      return MerchantDirectionFragmentArgs(__merchant)
    }
  }
}
