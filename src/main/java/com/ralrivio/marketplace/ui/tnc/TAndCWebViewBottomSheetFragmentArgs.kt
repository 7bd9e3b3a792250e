/*
 * Moves a CustomCheckbox and a link string between a caller and the screen that reads them,
 * through either a Bundle or a SavedStateHandle. Each writer stores the values under the keys
 * "link" and "data", and each reader looks for the same keys, so a key renamed in one method must
 * be renamed in the matching method too. When reading, a missing link becomes an empty string. A
 * missing or null data, or a link key that holds null, throws instead.
 */
package com.ralrivio.marketplace.ui.tnc

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.reservation.CustomCheckbox
import java.io.Serializable

/**
 * link defaults to an empty string, the same value the readers supply when the key is absent.
 */
data class TAndCWebViewBottomSheetFragmentArgs(
    val data: CustomCheckbox,
    val link: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("link", this.link)
        // The check runs on the class, not on the value. If CustomCheckbox were both Parcelable
        // and Serializable, the Parcelable branch would be taken.
        if (Parcelable::class.java.isAssignableFrom(CustomCheckbox::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomCheckbox::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(CustomCheckbox::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same keys and branch order as toBundle, so a handle built here reads back
        // through fromSavedStateHandle.
        result.set("link", this.link)
        if (Parcelable::class.java.isAssignableFrom(CustomCheckbox::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomCheckbox::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(CustomCheckbox::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TAndCWebViewBottomSheetFragmentArgs {
            // The class loader is set before any value is read, so that data can be unmarshalled
            // with the classes visible to this class.
            bundle.classLoader = TAndCWebViewBottomSheetFragmentArgs::class.java.classLoader
            val __link : String?
            if (bundle.containsKey("link")) {
                __link = bundle.getString("link")
                if (__link == null) {
                    throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
                }
            } else {
                __link = ""
            }
            // data has no default, so a missing key fails here, before the type check runs.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CustomCheckbox::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CustomCheckbox::class.java)) {
                throw UnsupportedOperationException(CustomCheckbox::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If a non-null value of another type is stored under data, this cast throws
            // ClassCastException.
            val __data = bundle.get("data") as CustomCheckbox?
            if (__data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return TAndCWebViewBottomSheetFragmentArgs(__data, __link)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TAndCWebViewBottomSheetFragmentArgs {
            val __link : String?
            if (savedStateHandle.contains("link")) {
                __link = savedStateHandle["link"]
                if (__link == null) {
                    throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value")
                }
            } else {
                __link = ""
            }
            if (!savedStateHandle.contains("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CustomCheckbox::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CustomCheckbox::class.java)) {
                throw UnsupportedOperationException(CustomCheckbox::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val __data = savedStateHandle.get<CustomCheckbox?>("data")
            if (__data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
            }
            return TAndCWebViewBottomSheetFragmentArgs(__data, __link)
        }
    }
}
