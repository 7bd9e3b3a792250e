/*
 * Moves the one optional navigation argument between a typed data class and a Bundle or
 * SavedStateHandle, always under the "key" entry. toBundle and toSavedStateHandle write it, and
 * fromBundle and fromSavedStateHandle read it back, so both sides must use the same entry name.
 * Whether the value is stored as Parcelable or Serializable is decided at runtime from the
 * argument type's class, and Parcelable is checked first. A missing entry gives a null argument
 * rather than an error.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import java.io.Serializable

data class InsuranceSummaryFragmentArgs(
  val key: InsuranceSummaryArgs? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // If the type implements both interfaces, Parcelable is used. If it implements neither,
    // nothing is written, and fromBundle then reads the missing entry as null.
    if (Parcelable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
      result.putParcelable("key", this.key as Parcelable?)
    } else
    if (Serializable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
      result.putSerializable("key", this.key as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
      result.set("key", this.key as Parcelable?)
    } else
    if (Serializable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
      result.set("key", this.key as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InsuranceSummaryFragmentArgs {
      // Sets this class's loader on the bundle so that a Parcelable value can be unmarshalled when
      // it is read.
      bundle.setClassLoader(InsuranceSummaryFragmentArgs::class.java.getClassLoader())
      val __key : InsuranceSummaryArgs?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
          // The stored value is cast back to the argument type, so a value of another type under
          // "key" fails with ClassCastException.
          __key = bundle.get("key") as InsuranceSummaryArgs?
        } else {
          // This is reached only when the entry exists but the type implements neither interface,
          // so an absent entry never throws.
          throw UnsupportedOperationException(InsuranceSummaryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __key = null
      }
      return InsuranceSummaryFragmentArgs(__key)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InsuranceSummaryFragmentArgs {
      val __key : InsuranceSummaryArgs?
      if (savedStateHandle.contains("key")) {
        if (Parcelable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(InsuranceSummaryArgs::class.java)) {
          __key = savedStateHandle.get<InsuranceSummaryArgs?>("key")
        } else {
          throw UnsupportedOperationException(InsuranceSummaryArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __key = null
      }
      return InsuranceSummaryFragmentArgs(__key)
    }
  }
}
