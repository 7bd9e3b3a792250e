/*
 * Carries the single required BookingArgs value under the "key" entry and converts it to and from
 * a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value, and fromBundle
 * and fromSavedStateHandle read it back, so writers and readers must use the same "key" name. Each
 * path checks at run time whether BookingArgs is Parcelable or Serializable and throws
 * UnsupportedOperationException when it is neither. The readers also throw
 * IllegalArgumentException when the entry is absent or holds null.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.BookingArgs
import java.io.Serializable

data class BookingFragmentArgs(
    val key: BookingArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(BookingArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Applies the same key name and type checks as toBundle, producing a handle that
     * fromSavedStateHandle can read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.set("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
            result.set("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(BookingArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingFragmentArgs {
            // Setting the class loader before the read lets the Bundle resolve the BookingArgs
            // class when it unparcels the stored value.
            bundle.classLoader = BookingFragmentArgs::class.java.classLoader
            val __key : BookingArgs?
            if (bundle.containsKey("key")) {
                // This repeats the writers' type check, so a reader rejects an unsupported
                // BookingArgs type even when an entry is present.
                if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
                    // The raw Bundle.get result is cast here, so a value of some other type under
                    // "key" fails with ClassCastException before the null check.
                    __key = bundle.get("key") as BookingArgs?
                    if (__key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(BookingArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            // __key is non-null at this point because every other branch throws, which lets the
            // non-null constructor accept it.
            return BookingFragmentArgs(__key)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingFragmentArgs {
            val __key : BookingArgs?
            if (savedStateHandle.contains("key")) {
                if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
                    __key = savedStateHandle.get<BookingArgs?>("key")
                    if (__key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(BookingArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return BookingFragmentArgs(__key)
        }
    }
}
